package in.telvelor.sackinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp") // every row shows
public class LibraryTest {

    static final String JAVA = "Learning Java|A. Rao|20/11/2026||Issued|L1001";
    static final String MATHS = "Applied Mathematics|A. Rao|01/10/2026|12/10/2026|Returned|L1002";
    static final String HEAT = "Thermodynamics Basics|K. Das|01/12/2026||Issued|L1003";

    @Test
    public void showsAllLoans() throws Exception {
        StandIn.signIn("s101", "pass101");
        LibararyActivity library = Robolectric.buildActivity(LibararyActivity.class).setup().get();

        StandIn.awaitRows(library.findViewById(R.id.recyclerviewLibra), JAVA, MATHS, HEAT);
    }

    @Test
    public void outstandingSwitchAndNothingToShow() throws Exception {
        StandIn.signIn("s101", "pass101");
        LibararyActivity library = Robolectric.buildActivity(LibararyActivity.class).setup().get();
        View loans = library.findViewById(R.id.recyclerviewLibra);
        StandIn.awaitRows(loans, JAVA, MATHS, HEAT);

        library.findViewById(R.id.switchOutstanding).performClick();
        StandIn.awaitRows(loans, JAVA, HEAT);
        library.findViewById(R.id.switchOutstanding).performClick();
        StandIn.awaitRows(loans, JAVA, MATHS, HEAT);

        // two quick taps: both answers come, and neither adds to the other's rows
        library.findViewById(R.id.switchOutstanding).performClick();
        library.findViewById(R.id.switchOutstanding).performClick();
        long settled = System.currentTimeMillis() + 2000;
        StandIn.await(() -> System.currentTimeMillis() > settled);
        List<String> rows = StandIn.rows((ViewGroup) loans);
        assertTrue(rows.contains(JAVA));
        assertEquals(new HashSet<>(rows).size(), rows.size());

        StandIn.signIn("s102", StandIn.S102_PASSWORD);
        LibararyActivity returned = Robolectric.buildActivity(LibararyActivity.class).setup().get();
        StandIn.awaitRows(returned.findViewById(R.id.recyclerviewLibra), "Java Networking|M. Iyer|02/09/2026|10/09/2026|Returned|L1004");
        returned.findViewById(R.id.switchOutstanding).performClick();
        StandIn.await(() -> StandIn.texts(returned.getWindow().getDecorView()).contains("Nothing to show"));
        StandIn.awaitRows(returned.findViewById(R.id.recyclerviewLibra));
    }

    @Test
    public void olderScreenShowsTheLoans() throws Exception {
        StandIn.signIn("s102", StandIn.S102_PASSWORD);
        Library library = Robolectric.buildActivity(Library.class).setup().get();

        StandIn.awaitRows(library.findViewById(R.id.gridView1), "M. Iyer|L1004|02/09/2026|16/09/2026|Java Networking");
    }
}
