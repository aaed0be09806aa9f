/*
 * Dashboard shown after login. onCreate restores WebServices.BASE_URL from the "URL" entry that
 * Login saved in the "URLHelper" preferences, then closes the screen when the session's
 * checkLogin() returns true. The goto methods each open one section screen, and the options menu
 * opens the catalogue search or logs out.
 */
package in.telvelor.sackinfo;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import in.telvelor.sackinfo.ulrhelper.WebServices;

public class SackInfo extends AppCompatActivity {

    SharedPreferences sharedPreferences;
    UserSessionManager session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_dashboard);
        sharedPreferences = getSharedPreferences("URLHelper", MODE_PRIVATE);
        // A static field does not survive a new process, so the saved address is reloaded here;
        // "NoData" is used when nothing was ever saved.
        WebServices.BASE_URL = sharedPreferences.getString("URL","NoData");
        session = new UserSessionManager(getApplicationContext());

        if(session.checkLogin()){
            finish();
        }
    }

    /**
     * These handlers take a View, the signature used for click handlers named in a layout.
     */
    public void gotoStudent (View view) {
        Intent stud = new Intent (SackInfo.this,StudentProfile.class);
        startActivity(stud);
    }

    public void gotoFees (View view) {
        Intent fees = new Intent (SackInfo.this,Fees.class);
        startActivity(fees);
    }

    public void gotoLib (View view) {
        Intent lib = new Intent (SackInfo.this,LibararyActivity.class);
        startActivity(lib);
    }

    public void gotoAttend (View view) {
        Intent attend = new Intent (SackInfo.this,Attendance.class);
        startActivity(attend);
    }

    public void gotoMarks (View view) {
        Intent marks = new Intent (SackInfo.this,Marks.class);
        startActivity(marks);
    }

    public void gotoNotice (View view) {

        Intent notice = new Intent (SackInfo.this,Notice.class);
        startActivity(notice);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.main_menu,menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.opac)
        {
            startActivity(new Intent(this, OPACActivity.class));
        }
        // The two checks are independent, and both fall through to the superclass call, whose
        // result is returned.
        if (item.getItemId() == R.id.logout)
        {
            session.logoutUser();
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
