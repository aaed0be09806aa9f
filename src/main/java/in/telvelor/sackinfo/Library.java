/*
 * Shows the signed-in user's library loans in a grid. onCreate reads the username and password
 * kept in the "MyData" preferences, passes them to HttpGetLibrary and waits on get() for a list of
 * five parallel column lists, then gives those columns to CustomAdapter for the GridView. The
 * action bar's Up arrow behaves like the Back key.
 */
package in.telvelor.sackinfo;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.GridView;

import java.util.List;
import java.util.concurrent.ExecutionException;

public class Library extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_libraryn);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        List<List<String>> arrayOfLists;

        SharedPreferences sp = getSharedPreferences("MyData", MODE_PRIVATE);

        // A missing key yields the text "NA", which is still sent to the task rather than stopping
        // the request.
        String username = sp.getString("username","NA");
        String password = sp.getString("password","NA");

        try {
            arrayOfLists = new HttpGetLibrary().execute(new String[]{username,password}).get();
            // An empty result returns early and leaves the grid without an adapter, so the screen
            // stays blank.
            if (arrayOfLists.isEmpty())
                return;

            List<String> bookNo;
            List<String> author;
            List<String> issuedate;
            List<String> duedate;
            List<String> title;




            GridView gv = (GridView) findViewById(R.id.gridView1);

            // The columns are positional: 0 book number, 1 author, 2 issue date, 3 due date, 4
            // title, and the adapter receives them in that order.
            bookNo= arrayOfLists.get(0);
            author= arrayOfLists.get(1);
            issuedate= arrayOfLists.get(2);
            duedate= arrayOfLists.get(3);
            title= arrayOfLists.get(4);

            CustomAdapter adapter = new CustomAdapter(this, bookNo, author, issuedate, duedate, title);
            gv.setAdapter(adapter);

        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
    }
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
