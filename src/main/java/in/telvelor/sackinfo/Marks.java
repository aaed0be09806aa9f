package in.telvelor.sackinfo;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.GridView;

import java.util.List;
import java.util.concurrent.ExecutionException;

public class Marks extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setContentView(R.layout.activity_marks);

        SharedPreferences sp = getSharedPreferences("MyData", MODE_PRIVATE);
        String username = sp.getString("username", "NA");
        String password = sp.getString("password", "NA");

        try {
            List<List<String>> arrayOfListsM = new HttpGetExammark().execute(username, password).get();
            if (arrayOfListsM.isEmpty())
                return;

            GridView gv = (GridView) findViewById(R.id.gridMarks);
            gv.setAdapter(new CustomMarksAdapter(this, arrayOfListsM.get(0), arrayOfListsM.get(1),
                    arrayOfListsM.get(2), arrayOfListsM.get(3), arrayOfListsM.get(4)));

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
