/*
 * Searches the library catalogue and lists matching books. init binds the search box, search
 * button and radio buttons to one dispatcher, OnClickBTN, which routes taps by view id: tapping
 * the box shows the filter panels again, the radio buttons are kept exclusive in two groups by
 * onViewClicked, and the button runs searchBook. searchBook builds a GET URL from the text and the
 * checked options, queues it on the activity's Volley queue, turns the JSON array reply into
 * OpacModel objects with Gson and hands them to setRecyclerView, which hides the filters and shows
 * the list.
 */
package in.telvelor.sackinfo;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Toast;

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
import org.json.JSONObject;

public class OPACActivity extends AppCompatActivity {

    EditText editTextSearch;
    Button buttonSearch;
    RecyclerView recyclerviewBooks;
    RadioButton radioTitle, radioAuthor, radioPublisher, radioAsPart, radioAsFull;
    LinearLayout linearLayoutAsPart, linearLayoutTitle;
    InputMethodManager imm;
    /**
     * Created once in onCreate and reused by every search.
     */
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opac);

        // init() must run first because the rest of the screen reads these fields; imm and
        // requestQueue are set right after, before any tap can reach searchBook.
        init();

        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        requestQueue = Volley.newRequestQueue(this);

    }

    public void init() {
        editTextSearch = (EditText) findViewById(R.id.editTextSearch);
        // Each view gets its own OnClickBTN, but the class holds no state, so all instances behave
        // the same.
        editTextSearch.setOnClickListener(new OnClickBTN());
        buttonSearch = (Button) findViewById(R.id.buttonSearch);
        buttonSearch.setOnClickListener(new OnClickBTN());
        radioTitle = (RadioButton) findViewById(R.id.radioTitle);
        radioTitle.setOnClickListener(new OnClickBTN());
        radioAuthor = (RadioButton) findViewById(R.id.radioAuthor);
        radioAuthor.setOnClickListener(new OnClickBTN());
        radioPublisher = (RadioButton) findViewById(R.id.radioPublisher);
        radioPublisher.setOnClickListener(new OnClickBTN());
        linearLayoutTitle = (LinearLayout) findViewById(R.id.linearLayoutTitle);
        radioAsPart = (RadioButton) findViewById(R.id.radioAsPart);
        radioAsPart.setOnClickListener(new OnClickBTN());
        radioAsFull = (RadioButton) findViewById(R.id.radioAsFull);
        radioAsFull.setOnClickListener(new OnClickBTN());
        linearLayoutAsPart = (LinearLayout) findViewById(R.id.linearLayoutAsPart);
        recyclerviewBooks = (RecyclerView) findViewById(R.id.recyclerviewBooks);

    }

    void searchBook() {

        if (!editTextSearch.getText().toString().isEmpty()) {

            // toggleSoftInput flips the keyboard's current state rather than hiding it outright.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            String asFull = "FULL";
            // FULL match and AUTHOR search are the defaults that the radio buttons below override.
            // Example: Title and As Part checked gives searchType=Title and strAsFullPart=ASPART.
            String searchType = "AUTHOR";
            String str = editTextSearch.getText().toString();
            if (radioAsPart.isChecked()) {
                asFull = "ASPART";
            }
            // Publisher is tested before Title; onViewClicked keeps only one of them checked, so
            // the order normally has no effect. The values are sent with exactly this casing.
            if (radioPublisher.isChecked()) {
                searchType = "Publisher";
            } else if (radioTitle.isChecked()) {
                searchType = "Title";
            }
            String sf=WebServices.INSTITUTE_URL + "opac?strSearchString=" + Uri.encode(str) + "&strAsFullPart=" + asFull + "&searchType=" + searchType;
            // Uri.encode already escapes spaces in the search text as %20, so this replacement
            // only touches spaces elsewhere in the string.
            String url = sf.replaceAll(" ","%20");
            Log.d("URL===",url);
            StringRequest stringRequest = new StringRequest(Request.Method.GET, url
                    , new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Log.d("Morgan", response);
                    ArrayList<OpacModel> opacModels = new ArrayList<>();
                    try {
                        JSONArray jsonArray = new JSONArray(response);

                        Gson gson = new Gson();
                        // An empty array shows nothing and leaves the filter panels visible.
                        if (jsonArray.length() != 0) {
                            // Only a one-element reply is checked for isSucess equal to exactly
                            // "FAIL" (case-sensitive), which gives a toast instead of a list;
                            // longer arrays are shown without that check.
                            if (jsonArray.length() ==1) {
                                JSONObject jsonObject = jsonArray.getJSONObject(0);
                                OpacModel opac = gson.fromJson(jsonObject.toString(), OpacModel.class);

                                if (opac.getIsSucess().equals("FAIL")) {
                                    Toast.makeText(OPACActivity.this, "Nothing to show", Toast.LENGTH_SHORT).show();
                                } else {
                                    opacModels.add(opac);
                                    setRecyclerView(opacModels);
                                }
                            } else {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    OpacModel opacModel = gson.fromJson(jsonObject.toString(), OpacModel.class);
                                    opacModels.add(opacModel);
                                }
                                if (opacModels.size() != 0) {
                                    setRecyclerView(opacModels);

                                }
                            }

                        }
                    } catch (JSONException e) {
                        // A reply that is not a JSON array lands here and leaves the screen
                        // unchanged apart from the logged stack trace.
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.d("Morgan", "Error" + error);
                }
            });
            requestQueue.add(stringRequest);
        } else {
            Toast.makeText(OPACActivity.this, "Please provide book name", Toast.LENGTH_SHORT).show();
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    /**
     * Returns to search mode: the filter panels come back and the results stay hidden until the
     * next successful search.
     */
    public void editClick() {

        linearLayoutAsPart.setVisibility(View.VISIBLE);
        linearLayoutTitle.setVisibility(View.VISIBLE);
        recyclerviewBooks.setVisibility(View.GONE);
    }

    /**
     * A new layout manager and adapter are attached on every call, so the previous results are
     * replaced rather than appended to.
     */
    private void setRecyclerView(ArrayList<OpacModel> opacModels) {
        linearLayoutAsPart.setVisibility(View.GONE);
        linearLayoutTitle.setVisibility(View.GONE);
        recyclerviewBooks.setVisibility(View.VISIBLE);
        recyclerviewBooks.setLayoutManager(new LinearLayoutManager(this));
        OpacAdapter opacAdapter = new OpacAdapter(this, opacModels);
        recyclerviewBooks.setAdapter(opacAdapter);
        recyclerviewBooks.setHasFixedSize(true);
    }

    /**
     * Clearing the partner buttons by hand keeps at most one of Title, Author and Publisher and
     * one of As Part and As Full checked. Example: tapping Publisher while Author is checked
     * clears Author, so searchBook then sends searchType=Publisher.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.radioAsFull:
                if (radioAsPart.isChecked())
                    radioAsPart.setChecked(false);
                break;
            case R.id.radioAsPart:
                if (radioAsFull.isChecked())
                    radioAsFull.setChecked(false);
                break;
            case R.id.radioAuthor:
                if (radioTitle.isChecked())
                    radioTitle.setChecked(false);
                if (radioPublisher.isChecked())
                    radioPublisher.setChecked(false);
                break;
            case R.id.radioPublisher:
                if (radioAuthor.isChecked())
                    radioAuthor.setChecked(false);
                if (radioTitle.isChecked())
                    radioTitle.setChecked(false);
                break;
            case R.id.radioTitle:
                if (radioAuthor.isChecked())
                    radioAuthor.setChecked(false);
                if (radioPublisher.isChecked())
                    radioPublisher.setChecked(false);
                break;
        }
    }

    class OnClickBTN implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // The three search-type and two match-type radio ids all forward to onViewClicked; any
            // other id does nothing.
            switch (view.getId()) {
                case R.id.editTextSearch:
                    editClick();
                    break;
                case R.id.buttonSearch:
                    searchBook();
                    break;
                case R.id.radioAuthor:
                    onViewClicked(view);
                    break;
                case R.id.radioPublisher:
                    onViewClicked(view);
                    break;
                case R.id.radioTitle:
                    onViewClicked(view);
                    break;
                case R.id.radioAsPart:
                    onViewClicked(view);
                    break;
                case R.id.radioAsFull:
                    onViewClicked(view);
            }
        }
    }
}
