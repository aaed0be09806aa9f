package in.telvelor.sackinfo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import in.telvelor.sackinfo.ulrhelper.WebServices;

import java.net.ServerSocket;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Before
    public void signIn() throws Exception {
        StandIn.signIn("s101", "pass101");
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void profileShowsTheStudentAndPhoto() throws Exception {
        StudentProfile profile = Robolectric.buildActivity(StudentProfile.class).setup().get();
        assertEquals("Asha Kulkarni", text(profile, R.id.stud_Name));
        assertEquals("Computer Engineering", text(profile, R.id.stud_Branch));
        assertEquals("Third Year", text(profile, R.id.stud_Year));
        assertEquals("9876500101", text(profile, R.id.stud_Mobile));
        assertEquals("12 Lake Road, Pune", text(profile, R.id.stud_Address));
        assertEquals("15/03/2004", text(profile, R.id.stud_Category));
        ImageView photo = (ImageView) profile.findViewById(R.id.imageViewProfilePic);
        StandIn.await(() -> photo.getDrawable() != null);
        assertEquals(32, photo.getDrawable().getIntrinsicWidth()); // s101.jpg; ic_face is 48 wide

        StandIn.signIn("s102", StandIn.S102_PASSWORD);
        StudentProfile other = Robolectric.buildActivity(StudentProfile.class).setup().get();
        assertEquals("Ravi Menon", text(other, R.id.stud_Name));
        ImageView none = (ImageView) other.findViewById(R.id.imageViewProfilePic);
        StandIn.await(() -> none.getDrawable() != null);
        assertEquals(R.drawable.ic_face, shadowOf(none.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void feesShowAfterTheirLabels() {
        Fees fees = Robolectric.buildActivity(Fees.class).setup().get();
        assertEquals("2026-27", text(fees, R.id.tvAcademic));
        assertEquals("Total Fee: 85000", text(fees, R.id.tvAppFees));
        assertEquals("Paid: 60000", text(fees, R.id.tvPaidFee));
        assertEquals("Balance: 25000", text(fees, R.id.tvBalFree));
        assertEquals("Payable Amount: 25000", text(fees, R.id.tvApply));
    }

    @Test
    public void attendanceShowsEachSubjectAndTheAverage() throws Exception {
        Attendance attendance = Robolectric.buildActivity(Attendance.class).setup().get();
        assertEquals("Average Attendance :- 86.4 %", text(attendance, R.id.tvavg));
        StandIn.awaitRows(attendance.findViewById(R.id.gridAttend), "Mathematics|40|45", "Physics|30|40", "Programming|38|40");
    }

    @Test
    public void marksShowEachExam() throws Exception {
        Marks marks = Robolectric.buildActivity(Marks.class).setup().get();
        StandIn.awaitRows(marks.findViewById(R.id.gridMarks), "Unit Test 1|Mathematics|8|20|85",
                "Unit Test 1|Physics|8|20|72.5", "Mid Term|Programming|16|40|90");
    }

    @Test
    public void noticesShowEachNotice() throws Exception {
        StandIn.signIn("s102", StandIn.S102_PASSWORD);
        Notice notice = Robolectric.buildActivity(Notice.class).setup().get();
        StandIn.awaitRows(notice.findViewById(R.id.gridNotice), "Holiday|The college is closed on 26 January.",
                "Exam schedule|Mid term exams start on 2 February.");
    }

    @Test
    public void screensStayEmptyWhenTheServerFails() throws Exception {
        String base = WebServices.BASE_URL;
        WebServices.BASE_URL = base + "missing/"; // an error page, not JSON
        assertEquals("", text(Robolectric.buildActivity(Attendance.class).setup().get(), R.id.tvavg));

        int closed;
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        WebServices.BASE_URL = "http://127.0.0.1:" + closed + "/api/"; // no server
        for (Class<? extends Activity> screen : Arrays.asList(Attendance.class, Marks.class, Notice.class, Library.class)) {
            Robolectric.buildActivity(screen).setup();
        }
    }
}
