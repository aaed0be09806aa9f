package in.telvelor.sackinfo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import in.telvelor.sackinfo.ulrhelper.WebServices;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/** Starts stubs/ErpServer.java once, on a free port of 127.0.0.1, and points the app at it. */
final class StandIn {

    /** s102's password, with a space, an ampersand and a hash, as a user may choose. */
    static final String S102_PASSWORD = "p&ss 102#";

    private static String base;

    static String start() throws Exception {
        if (base == null) {
            Process server = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
                    "stubs/ErpServer.java", "0", "stubs/data").redirectErrorStream(true).start();
            Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
            base = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
        }
        WebServices.INSTITUTE_URL = base;
        WebServices.BASE_URL = base;
        return base;
    }

    /** Signs a student in as Login does, with the picked college's address saved. */
    static void signIn(String user, String password) throws Exception {
        start();
        new UserSessionManager(RuntimeEnvironment.getApplication()).createUserLoginSession(user, password);
        RuntimeEnvironment.getApplication().getSharedPreferences("URLHelper", 0).edit().putString("URL", base).commit();
    }

    /** The texts of each row a list shows, a row's TextViews joined by "|". */
    static List<String> rows(ViewGroup list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(texts(list.getChildAt(i)));
        }
        return rows;
    }

    static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        List<String> texts = new ArrayList<>();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.add(texts(((ViewGroup) view).getChildAt(i)));
        }
        return String.join("|", texts);
    }

    /** Waits until a list shows these rows. */
    static void awaitRows(View list, String... expected) throws InterruptedException {
        List<String> rows = Arrays.asList(expected);
        try {
            await(() -> rows.equals(rows((ViewGroup) list)));
        } catch (AssertionError timedOut) {
            assertEquals(rows, rows((ViewGroup) list));
            throw timedOut;
        }
    }

    /** Runs the main looper until the answers of the stand-in have been delivered. */
    static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no answer from the stand-in");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }
}
