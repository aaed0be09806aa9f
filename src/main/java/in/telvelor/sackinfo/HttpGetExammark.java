/*
 * Background task that fetches exam marks as a JSON array for the given username and password and
 * splits them into five parallel string lists. doInBackground copies the two credentials into
 * fields and calls makeHttpRequest. That method requests the URL, reads the body and adds one
 * entry per row to each list. Any exception leaves the outer list empty.
 */
package in.telvelor.sackinfo;

import android.net.Uri;
import android.os.AsyncTask;

import in.telvelor.sackinfo.ulrhelper.WebServices;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public class HttpGetExammark extends AsyncTask<String, String, List<List<String>>> {

    String userName = "";
    String passWord = "";
    String[] result1 = new String[6];

    protected List<List<String>> doInBackground(String... params) {

        // params[0] is the username and params[1] the password; both must be present or indexing
        // throws before any request is made.
        userName = params[0];
        passWord = params[1];

        return makeHttpRequest();
    }

    final List<List<String>> makeHttpRequest() {

        // The username follows EXAMMARK_URL directly, and both values are percent-encoded so
        // reserved characters stay inside their parameter.
        String url = WebServices.BASE_URL + WebServices.EXAMMARK_URL + Uri.encode(userName) + "&Password=" + Uri.encode(passWord);
        List<List<String>> arrayOfListsM = new ArrayList<List<String>>();
        List<String> mType, mSubject, mMaxMark, mMinMark, mMark;

        /*Background task to fetch the Data from the server in the form JSON */
        BufferedReader inStream = null;
        try {
            HttpClient httpClient = new DefaultHttpClient();
            HttpGet httpRequest = new HttpGet(url);
            HttpResponse response = httpClient.execute(httpRequest);
            inStream = new BufferedReader(
                    new InputStreamReader(
                            response.getEntity().getContent()));

            // The body is collected in full before parsing, because the JSON array parser needs
            // the whole text.
            StringBuffer buffer = new StringBuffer("");
            String line = "";
            String NL = System.getProperty("line.separator");
            while ((line = inStream.readLine()) != null) {
                buffer.append(line + NL);
            }
            inStream.close();


            /*Split the data in to Individual meaningfull data */

            mType = new ArrayList<>();
            mSubject = new ArrayList<>();
            mMinMark = new ArrayList<>();
            mMaxMark = new ArrayList<>();
            mMark = new ArrayList<>();

            // Fixed order: type, subject, minimum, maximum, percentage. Because the lists are
            // added before parsing, callers can index them even when the server returns an empty
            // array; they are then all empty.
            arrayOfListsM.add(mType);
            arrayOfListsM.add(mSubject);
            arrayOfListsM.add(mMinMark);
            arrayOfListsM.add(mMaxMark);
            arrayOfListsM.add(mMark);

            /* Fetch the values from the JSON */
            JSONArray readerM = new JSONArray(buffer.toString());
            // Each row adds exactly one value to every list, so all five lists always have the
            // same length; for example, 3 rows give five lists of 3.
            for (int i = 0; i < readerM.length(); i++) {
                JSONObject row = readerM.getJSONObject(i);
                String test = row.getString("Exam_Type");
                mType.add(test);

                String sub = row.getString("Subject");
                mSubject.add(sub);

                // Values are kept as strings, so numbers such as 35 arrive as "35" and are not
                // checked.
                String mini = row.getString("Min_Marks");
                mMinMark.add(mini);

                String max = row.getString("Max_Marks");
                mMaxMark.add(max);

                String pe = row.getString("Percentage");
                mMark.add(pe);

            }

        } catch (Exception e) {
            e.printStackTrace();
            // A failure part way through, such as a missing "Percentage" in row 2, throws away
            // rows 0 and 1 as well, so the caller never sees partial lists.
            arrayOfListsM.clear();
        } finally {
            // Closes the reader if the try block stopped before its own close; the IOException
            // from close is only logged.
            if (inStream != null) {
                try {
                    inStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return arrayOfListsM;
    }

    protected String[] onPostExecute(String page) {
        return result1;
    }


}
