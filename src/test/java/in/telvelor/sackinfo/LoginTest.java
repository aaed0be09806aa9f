package in.telvelor.sackinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import in.telvelor.sackinfo.ulrhelper.WebServices;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    String base;

    @Before
    public void startStandIn() throws Exception {
        base = StandIn.start();
        WebServices.BASE_URL = "http://unpicked.invalid/api/";
    }

    /** Opens Login, as SackInfo does, and waits until the first college is picked. */
    Login open(Intent intent) throws Exception {
        Login login = Robolectric.buildActivity(Login.class, intent).setup().get();
        StandIn.await(() -> base.equals(WebServices.BASE_URL));
        return login;
    }

    void signIn(Login login, String user, String password) {
        ((EditText) login.findViewById(R.id.email_address)).setText(user);
        ((EditText) login.findViewById(R.id.emai_password)).setText(password);
        login.findViewById(R.id.button1).performClick();
    }

    @Test
    public void picksCollegeFromStandIn() throws Exception {
        Login login = open(null);
        Spinner spinner = (Spinner) login.findViewById(R.id.spinnerURL);
        assertEquals(2, spinner.getAdapter().getCount());
        assertEquals("Telvelor College of Science", spinner.getAdapter().getItem(1));

        WebServices.BASE_URL = "http://unpicked.invalid/api/";
        login.getSharedPreferences("URLHelper", 0).edit().clear().commit();
        spinner.setSelection(1);
        StandIn.await(() -> base.equals(WebServices.BASE_URL));
        assertEquals(base, login.getSharedPreferences("URLHelper", 0).getString("URL", null));
    }

    @Test
    public void signsInFromTheLauncher() throws Exception {
        Robolectric.buildActivity(SackInfo.class).setup();
        Login login = open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        signIn(login, "s101", "pass101");

        assertEquals(SackInfo.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertEquals("s101", new UserSessionManager(login).getUserDetails().get("username"));
        assertEquals("pass101", new UserSessionManager(login).getUserDetails().get("password"));
    }

    @Test
    public void signsInWithSpaceAmpersandAndHashInThePassword() throws Exception {
        Login login = open(null);

        signIn(login, "s102", StandIn.S102_PASSWORD);
        assertEquals(SackInfo.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordOrEmptyFieldStaysOnLogin() throws Exception {
        Login login = open(null);

        signIn(login, "s101", "wrong");
        assertEquals("Wrong Credentials", ShadowToast.getTextOfLatestToast());

        signIn(login, "s101", "");
        assertEquals("please enter valid user name", ((EditText) login.findViewById(R.id.email_address)).getError());
        assertEquals("please enter valid password", ((EditText) login.findViewById(R.id.emai_password)).getError());

        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        assertFalse(new UserSessionManager(login).isUserLoggedIn());
    }
}
