/*
 * Shows the user's library records in a RecyclerView, with a switch choosing between all records
 * and outstanding ones. onCreate reads saved credentials from the "MyData" preferences, wires the
 * switch and starts a load of "all". getLibrary sends a Volley GET, and its response callback
 * refills the shared list through Gson and calls setList to attach a fresh adapter. The list field
 * is shared by reference with every adapter made here, so clearing it changes what the adapter
 * shows. Requests are asynchronous, so rows appear only after a response arrives.
 */
package in.telvelor.sackinfo;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Switch;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;

import in.telvelor.sackinfo.ulrhelper.WebServices;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class LibararyActivity extends AppCompatActivity {

    RecyclerView recyclerviewLibra;
    Switch switchOutstanding;
    ArrayList<LibaraModel> list = new ArrayList<>();
    String username, password;
    LibraAdapter adapter;
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_libarary);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        SharedPreferences prefs = getSharedPreferences("MyData", MODE_PRIVATE);
        // "NA" is the fallback when nothing was saved, and it is then sent as the credential as it
        // stands.
        username = prefs.getString("username", "NA");
        password = prefs.getString("password", "NA");
        recyclerviewLibra = (RecyclerView) findViewById(R.id.recyclerviewLibra);
        switchOutstanding = (Switch) findViewById(R.id.switchOutstanding);
        switchOutstanding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked();
            }
        });
        // This adapter exists so onViewClicked can call update before any response has arrived; it
        // is not attached to the RecyclerView until setList runs.
        adapter = new LibraAdapter(this, list);
        getLibrary("all");
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    private void getLibrary(String type) {
        // The queue is created on first use and reused for every later switch toggle.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(this);
        // type goes into strSearchString without encoding; the callers here pass only "all" or
        // "outstanding".
        String url = WebServices.BASE_URL + WebServices.LIB + "userid=" + Uri.encode(username) + "&password=" + Uri.encode(password) + "&strSearchString=" + type;
        // the password is masked so it does not end up in the log
        Log.d("Dev", "url" + WebServices.BASE_URL + WebServices.LIB + "userid=" + username + "&password=****" + "&strSearchString=" + type);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Gson gson = new Gson();
                Log.d("Dev", "Res" + response);
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    // Only the first element's isSucess is checked; "FAIL" there shows "Nothing to
                    // show" and leaves the list untouched. An empty array or a missing isSucess
                    // key throws and reaches the catch, which shows the same message.
                    if (!(jsonArray.getJSONObject(0).getString("isSucess").equals("FAIL"))) {
                        list.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each element is turned back into a JSON string and decoded into a
                            // LibaraModel by matching key names to field names.
                            LibaraModel librar = gson.fromJson(jsonArray.getJSONObject(i).toString(), LibaraModel.class);
                            list.add(librar);
                        }
                        Log.d("Dev", "Size" + list.size());
                        setList();
                    } else {
                        Snackbar.make(switchOutstanding, "Nothing to show", Snackbar.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Snackbar.make(switchOutstanding, "Nothing to show", Snackbar.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors are only logged, so the list keeps whatever it held, which is
                // empty after a toggle.
                Log.d("Dev", "Error" + error.getMessage());
            }
        });
        requestQueue.add(stringRequest);
    }


    public void setList() {
        // Each successful load replaces both the adapter and the layout manager.
        adapter = new LibraAdapter(this, list);
        recyclerviewLibra.setLayoutManager(new LinearLayoutManager(this));
        recyclerviewLibra.setAdapter(adapter);
        // setHasFixedSize tells RecyclerView that changes to its items do not change its own size.
        recyclerviewLibra.setHasFixedSize(true);
    }

    public void onViewClicked() {
        // The list is cleared and the adapter notified at once, so old rows vanish immediately.
        // New rows come only when the response reaches setList, and if that request fails the list
        // stays empty.
        if (switchOutstanding.isChecked()) {
            list.clear();
            getLibrary("outstanding");
            adapter.update(list);
        } else {
            list.clear();
            getLibrary("all");
            adapter.update(list);
        }
    }
}
