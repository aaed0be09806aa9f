/*
 * Shows notices for the signed-in user in a grid. onCreate reads the username and password from
 * the "MyData" preferences, waits on HttpGetNotice for a list of two parallel lists, and gives
 * them to CustomAdapterNotice for the GridView. The action bar's Up arrow acts as Back.
 */
package in.telvelor.sackinfo;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.GridView;

import java.util.List;
import java.util.concurrent.ExecutionException;

public class Notice extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setContentView(R.layout.activity_notice);
        List<List<String>> arrayOfListsN;

        SharedPreferences sp = getSharedPreferences("MyData", MODE_PRIVATE);

        String username = sp.getString("username","NA");
        String password = sp.getString("password","NA");

        try {
            arrayOfListsN = new HttpGetNotice().execute(new String[]{username,password}).get();
            // An empty result returns early and leaves the grid without an adapter.
            if (arrayOfListsN.isEmpty())
                return;

            List<String> noteSub;
            List<String> note;


            GridView gv = (GridView) findViewById(R.id.gridNotice);

            // Index 0 holds the notice subjects and index 1 the notice texts, passed to the
            // adapter in that order.
            noteSub= arrayOfListsN.get(0);
            note= arrayOfListsN.get(1);

            CustomAdapterNotice adapter = new CustomAdapterNotice(this, noteSub, note);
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
