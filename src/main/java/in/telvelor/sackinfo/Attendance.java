/*
 * Shows the signed-in student's attendance. It reads the stored username and password from the
 * "MyData" preferences, runs HttpGetAttend with them and waits for its result. It then sums the
 * present and total counts into one overall percentage for the text view and hands the per-subject
 * lists to CustomAttendAdapter for the grid. The up arrow in the action bar acts as the back
 * button.
 */
package in.telvelor.sackinfo;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.GridView;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * This class handles the attendance of the student
 *
 * */
public class Attendance extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        setContentView(R.layout.activity_attendance);

        List<List<String>> arrayOfListsA;

        SharedPreferences settings = getSharedPreferences("MyData", MODE_PRIVATE);
        // Falls back to "NA" when nothing was stored, so the request is still sent with that text
        // as the credentials.
        String username = settings.getString("username", "NA");
        String password = settings.getString("password", "NA");

        double ave, presentSum = 0.0, totalSum = 0.0;

        //Declare the textview of average
        TextView av = (TextView)findViewById(R.id.tvavg);
        try {
            // get() waits for the background task to finish, so the code below already has the
            // parsed lists; an interruption or an exception thrown out of the task goes to the
            // catch blocks and leaves the screen unfilled.
            arrayOfListsA = new HttpGetAttend().execute(username, password).get();//execute the attendance helper
            // HttpGetAttend clears its result on any exception, so an empty list means the request
            // or the parsing failed, and the average text and the grid are left as the layout
            // defines them.
            if (arrayOfListsA.isEmpty())
                return;

            //Declare the gridview
            final GridView gridView = (GridView)findViewById(R.id.gridAttend);
            // Index 0 holds subjects, 1 present counts and 2 total counts, with one entry per JSON
            // row, so index i in each list refers to the same subject.
            final List<String> subject = arrayOfListsA.get(0);
            final List<String> present = arrayOfListsA.get(1);
            final List<String> total = arrayOfListsA.get(2);

            // Counts arrive as strings and are parsed as int, then summed into doubles so the
            // later division is floating point.
            for (int j = 0; j < present.size(); j++)
                presentSum += Integer.parseInt(present.get(j));

            for (int k = 0; k < total.size(); k++)
                totalSum += Integer.parseInt(total.get(k));

            // This is the overall share across all subjects, not a mean of per-subject
            // percentages: present 30+40=70 of total 40+60=100 gives 70.0. If the server sent no
            // rows, both sums stay 0.0 and 0.0/0.0 gives NaN without throwing.
            ave = (presentSum / totalSum) * 100;//calculate the average
            // Prints at most two decimals with no forced trailing zeros: 70.0 prints as "70" and
            // 2/3*100 ≈ 66.666 prints as "66.67".
            DecimalFormat df = new DecimalFormat("##.##");
            String avgStr = "Average Attendance :- " + df.format(ave) + " %";
            av.setText(avgStr);// set the average text

            //set the gridview
            gridView.setAdapter(new CustomAttendAdapter(Attendance.this, subject, present, total));

        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        // Returning true tells the support library the up navigation was handled.
        return true;
    }
}
