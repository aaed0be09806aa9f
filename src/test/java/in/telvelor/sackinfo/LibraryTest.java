package in.telvelor.sackinfo;

import android.view.View;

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

        StandIn.signIn("s102", "pass102");
        LibararyActivity returned = Robolectric.buildActivity(LibararyActivity.class).setup().get();
        StandIn.awaitRows(returned.findViewById(R.id.recyclerviewLibra), "Java Networking|M. Iyer|02/09/2026|10/09/2026|Returned|L1004");
        returned.findViewById(R.id.switchOutstanding).performClick();
        StandIn.await(() -> StandIn.texts(returned.getWindow().getDecorView()).contains("Nothing to show"));
        StandIn.awaitRows(returned.findViewById(R.id.recyclerviewLibra));
    }
}
