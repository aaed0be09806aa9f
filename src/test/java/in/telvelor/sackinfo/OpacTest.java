package in.telvelor.sackinfo;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp") // every row shows
public class OpacTest {

    OPACActivity opac;

    @Before
    public void open() throws Exception {
        StandIn.start();
        opac = Robolectric.buildActivity(OPACActivity.class).setup().get();
    }

    /** Types the text, picks the field and the match, and searches, as a user does. */
    void search(String text, int field, int match) {
        opac.findViewById(R.id.editTextSearch).performClick();
        ((EditText) opac.findViewById(R.id.editTextSearch)).setText(text);
        opac.findViewById(field).performClick();
        opac.findViewById(match).performClick();
        opac.findViewById(R.id.buttonSearch).performClick();
    }

    @Test
    public void searchesTheCatalogueByTitle() throws Exception {
        search("java", R.id.radioTitle, R.id.radioAsPart);
        StandIn.awaitRows(opac.findViewById(R.id.recyclerviewBooks),
                "Learning Java|A. Rao|Deccan Press|3|1|4|T001", "Java Networking|M. Iyer|Coastal Books|1|1|2|T002");
    }

    @Test
    public void fullAndPartMatchOneBookAndEmptySearch() throws Exception {
        search("", R.id.radioTitle, R.id.radioAsPart);
        assertEquals("Please provide book name", ShadowToast.getTextOfLatestToast());

        search("java", R.id.radioTitle, R.id.radioAsFull);
        StandIn.await(() -> "Nothing to show".equals(ShadowToast.getTextOfLatestToast()));

        search("LEARNING JAVA", R.id.radioTitle, R.id.radioAsFull);
        StandIn.awaitRows(opac.findViewById(R.id.recyclerviewBooks), "Learning Java|A. Rao|Deccan Press|3|1|4|T001");

        search("rao", R.id.radioAuthor, R.id.radioAsPart);
        StandIn.awaitRows(opac.findViewById(R.id.recyclerviewBooks),
                "Learning Java|A. Rao|Deccan Press|3|1|4|T001", "Applied Mathematics|A. Rao|Deccan Press|5|2|6|T003");

        search("coastal books", R.id.radioPublisher, R.id.radioAsFull);
        StandIn.awaitRows(opac.findViewById(R.id.recyclerviewBooks),
                "Java Networking|M. Iyer|Coastal Books|1|1|2|T002", "Thermodynamics Basics|K. Das|Coastal Books|2|1|3|T004");
    }
}
