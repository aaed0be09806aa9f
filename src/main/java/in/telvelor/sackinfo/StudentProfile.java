/*
 * Shows the signed-in student's profile. onCreate reads the saved username and password, starts
 * the photo load with Picasso, then waits on HttpGetStud for a six-entry string array and copies
 * it into the text views. The credentials are kept in fields that the image helpers read.
 */
package in.telvelor.sackinfo;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.squareup.picasso.Picasso;

import in.telvelor.sackinfo.ulrhelper.WebServices;

import java.util.concurrent.ExecutionException;

public class StudentProfile extends AppCompatActivity {

    /**
     * Bound in onCreate after setContentView, since findViewById finds nothing before the layout
     * is set.
     */
    TextView tvName, tvBranch, tvYear, tvMobile, tvDob, tvAddress;
    ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setContentView(R.layout.activity_student_profile);
        tvName = (TextView) findViewById(R.id.stud_Name);
        tvBranch = (TextView) findViewById(R.id.stud_Branch);
        tvYear = (TextView) findViewById(R.id.stud_Year);
        tvMobile = (TextView) findViewById(R.id.stud_Mobile);
        tvDob = (TextView) findViewById(R.id.stud_Category);
        tvAddress = (TextView) findViewById(R.id.stud_Address);
        imageView = (ImageView) findViewById(R.id.imageViewProfilePic);

        // Missing keys fall back to "NA", so the URL and request are still built, never from null.
        SharedPreferences pref = getSharedPreferences("MyData", MODE_PRIVATE);
        username = pref.getString("username", "NA");
        password = pref.getString("password", "NA");
        // Must come after the username is read, because setImage builds the photo URL from it.
        setImage();
        try {
            // get() blocks onCreate until the task ends. Indexes 0 to 5 fill name, branch, year,
            // mobile, address, then tvDob. On either exception the views keep their layout text.
            String[] result2 = new HttpGetStud().execute(username, password).get();
            tvName.setText(result2[0]);
            tvBranch.setText(result2[1]);
            tvYear.setText(result2[2]);
            tvMobile.setText(result2[3]);
            tvAddress.setText(result2[4]);
            tvDob.setText(result2[5]);
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }


    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow acts like Back, and returning true marks the event as handled.
        onBackPressed();
        return true;
    }

    String username;
    String password;

    private void profileImage() {
        String url = "http://203.0.113.10/Student_Section/Posted Image/" + username + ".jpg";
        // Each call builds a new queue. The GET reads the image as text and only logs the reply or
        // the error message.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("SackInfo", "resp" + response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("SackInfo", "error" + error.getMessage());
            }


        });

        requestQueue.add(stringRequest);
    }

    private void setImage() {
        // "%20" encodes the space in the folder name.
        String url = WebServices.BASE_URL + "Student_Section/Posted%20Image/" + username + ".jpg";
        String u = url.replace(":81/api", "");
        Log.d("SackInfo", "Final URL==" + u);
        Log.d("SackInfo", "URL==" + url);
        Log.d("SackInfo", "url==" + url);
        Picasso.with(this).load(u)
                .error(R.drawable.ic_face)
                .into(imageView);
    }


}
