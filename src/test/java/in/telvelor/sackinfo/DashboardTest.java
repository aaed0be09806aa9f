package in.telvelor.sackinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import in.telvelor.sackinfo.ulrhelper.WebServices;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void signedOutUserIsSentToLogin() {
        SackInfo dashboard = Robolectric.buildActivity(SackInfo.class).setup().get();

        assertEquals(Login.class.getName(), next(dashboard));
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void signedInDashboardOpensEachScreen() throws Exception {
        StandIn.signIn("s101", "pass101");
        String base = WebServices.BASE_URL;
        WebServices.BASE_URL = "http://unpicked.invalid/api/";

        SackInfo dashboard = Robolectric.buildActivity(SackInfo.class).setup().get();
        assertFalse(dashboard.isFinishing());
        assertEquals(base, WebServices.BASE_URL);

        Class<?>[] screens = {StudentProfile.class, Fees.class, LibararyActivity.class, Attendance.class, Marks.class, Notice.class};
        ViewGroup buttons = (ViewGroup) ((ViewGroup) dashboard.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < screens.length; i++) {
            buttons.getChildAt(i).performClick();
            assertEquals(screens[i].getName(), next(dashboard));
        }
        Menu menu = new PopupMenu(dashboard, buttons).getMenu();
        dashboard.onCreateOptionsMenu(menu);
        assertEquals("Logout", menu.findItem(R.id.logout).getTitle());
        assertEquals("OPAC", menu.findItem(R.id.opac).getTitle());
        dashboard.onOptionsItemSelected(menu.findItem(R.id.opac));
        assertEquals(OPACActivity.class.getName(), next(dashboard));
    }

    @Test
    public void logoutEndsTheSession() throws Exception {
        StandIn.signIn("s101", "pass101");
        SackInfo dashboard = Robolectric.buildActivity(SackInfo.class).setup().get();

        shadowOf(dashboard).clickMenuItem(R.id.logout);
        Intent login = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Login.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertFalse(new UserSessionManager(RuntimeEnvironment.getApplication()).isUserLoggedIn());

        SackInfo again = Robolectric.buildActivity(SackInfo.class).setup().get();
        assertTrue(again.isFinishing());
    }
}
