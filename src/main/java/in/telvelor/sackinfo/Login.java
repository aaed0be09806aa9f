/*
 * Signs a user in against an institute chosen from a spinner. onCreate opens the "URLHelper"
 * preferences and starts getURLS, which downloads the institute list with Volley, parses it with
 * Gson and, through afterSuccess, fills the spinner. Picking an entry sets the shared
 * WebServices.BASE_URL and saves it under "URL". The login button sends the typed credentials
 * through HttpGetLogin, waits for the returned name, and on a non-blank name records the session
 * and replaces this screen with the SackInfo dashboard.
 */
package in.telvelor.sackinfo;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;

import in.telvelor.sackinfo.ulrhelper.URLModel;
import in.telvelor.sackinfo.ulrhelper.WebServices;

import java.util.ArrayList;

public class Login extends AppCompatActivity {

    EditText editTextUserName,editTextPassword;
    Button buttonLogin;
    URLModel urlModel;
    Spinner spinnerURL;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    UserSessionManager session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        sharedPreferences = getSharedPreferences("URLHelper",MODE_PRIVATE);
        editor = sharedPreferences.edit();


        session = new UserSessionManager(getApplicationContext());

        spinnerURL = (Spinner)findViewById(R.id.spinnerURL);
        buttonLogin = (Button)findViewById(R.id.button1);
        editTextUserName = (EditText)findViewById(R.id.email_address);
        editTextPassword = (EditText)findViewById(R.id.emai_password);
        getURLS();

        buttonLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String uName = editTextUserName.getText().toString();
                String password = editTextPassword.getText().toString();
                // Both fields must be non-empty; otherwise both get an error mark, even when only
                // one of them is blank.
                if(!uName.isEmpty() && !password.isEmpty()) {
                    HttpGetLogin httpGetLogin = new HttpGetLogin();
                    // Any exception from the task, including a failed or interrupted wait, is
                    // caught below and ignored, so the user then sees only the Connecting toast.
                    try {
                        Toast.makeText(getApplicationContext(), "Connecting...", Toast.LENGTH_SHORT).show();
                        String studentName = httpGetLogin.execute(new String[]{editTextUserName.getText().toString(), editTextPassword.getText().toString()}).get();
                        // A blank or whitespace-only reply counts as rejected credentials; any
                        // other text is taken as the student's name and a successful login.
                        if (studentName.trim().equals("")) {
                            Toast.makeText(getApplicationContext(), "Wrong Credentials", Toast.LENGTH_SHORT).show();
                        } else {
                            session.createUserLoginSession(uName, password);
                            Intent i = new Intent(Login.this, SackInfo.class);
                            startActivity(i);
                            // finish() removes Login from the back stack, so Back from the
                            // dashboard does not return to this screen.
                            finish();
                        }
                    } catch (Exception e) {

                    }
                }
                else {
                    editTextUserName.setError("please enter valid user name");
                    editTextPassword.setError("please enter valid password");
                }
            }
        });
    }

    public void getURLS(){
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // Uses INSTITUTE_URL because BASE_URL is only set once an institute is picked from this
        // list.
        String url = WebServices.INSTITUTE_URL + "instituteloginpage";

        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Log.d("Morgan",response);
                Gson gson = new Gson();
                urlModel = gson.fromJson(response,URLModel.class);
                ArrayList<URLModel.InstituteLoginPageBean> urlModels = (ArrayList<URLModel.InstituteLoginPageBean>) urlModel.getInstituteLoginPage();
                if (urlModels.size()!=0)
                {
                    URLModel.InstituteLoginPageBean instituteLoginPageBean = urlModels.get(0);
                    // Only the first entry's IsSucess is checked: an exact, case-sensitive "Fail"
                    // there drops the whole list and leaves the spinner empty.
                    if (!instituteLoginPageBean.getIsSucess().equals("Fail"))
                    {
                        ArrayList<String> collegeName =new ArrayList<>();
                        // Names are collected in list order, so spinner position i matches
                        // urlModels index i in afterSuccess.
                        for (int i=0; i<urlModels.size(); i++)
                        {
                            collegeName.add(urlModels.get(i).getCollegeName());
                        }

                        afterSuccess(collegeName, urlModels);
                    }
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Morgan","Error"+error.getMessage());
            }
        });
        // The request runs asynchronously; onCreate returns before the spinner is filled, so the
        // user can start typing while it is still empty.
        requestQueue.add(request);
    }

    private void afterSuccess(ArrayList<String> name, final ArrayList<URLModel.InstituteLoginPageBean> urlModels) {

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_dropdown_item,name);
        spinnerURL.setAdapter(adapter);

        spinnerURL.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // The dropdown layout given to the adapter has a text view as its root, which is
                // why the selected row can be cast to TextView.
                TextView itemView = (TextView)view;
                String selectedCollege = itemView.getText().toString();
                if (selectedCollege==null || selectedCollege.isEmpty())
                {
                    Toast.makeText(Login.this, "Not able to get your url", Toast.LENGTH_LONG).show();
                }
                else {
                    // Position i indexes urlModels directly; picking the third college stores
                    // urlModels.get(2)'s IP address. A Spinner also reports its initial selection,
                    // so the first college's address is saved as soon as the list appears.
                    // commit() writes synchronously, so SackInfo can read "URL" when it starts.
                    WebServices.BASE_URL = urlModels.get(i).getIPAddress();
                    editor.putString("URL",WebServices.BASE_URL);
                    editor.commit();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }
}
