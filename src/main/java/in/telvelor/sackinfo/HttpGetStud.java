/*
 * Fetches a student's profile on a background thread and returns it as a six-element string array
 * taken from the first object of the JSON reply. doInBackground stores the credentials, and
 * makeHttpRequest builds the URL, reads the body and fills result1. optString never throws, so
 * once the first object exists all six slots are set. If the request fails or the array is empty,
 * every slot stays null.
 */
package in.telvelor.sackinfo;

import android.net.Uri;
import android.os.AsyncTask;

import in.telvelor.sackinfo.ulrhelper.WebServices;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;

public class HttpGetStud extends AsyncTask<String, String, String[]> {

    String userName = "";
    String passWord = "";
    /**
     * Six slots, one per profile field read from the reply; a new array starts with every entry
     * null.
     */
    String[] result1 = new String[6];

    @Override
    protected String[] doInBackground(String... params) {
        this.userName = params[0];
        this.passWord = params[1];

        return makeHttpRequest();
    }

    final String[] makeHttpRequest() {

        // Both credentials are percent-encoded before being joined to STUD_URL.
        String url = WebServices.BASE_URL + WebServices.STUD_URL + Uri.encode(userName) + "&Password=" + Uri.encode(passWord);

        BufferedReader inputStream = null;


        try {

            HttpClient httpclient = new DefaultHttpClient();
            HttpGet httpget = new HttpGet(url);
            HttpResponse response = httpclient.execute(httpget);
            inputStream = new BufferedReader(new InputStreamReader(
                    response.getEntity().getContent()));

            StringBuffer sb = new StringBuffer("");
            String l = "";
            String nl = System.getProperty("line.separator");
            while ((l = inputStream.readLine()) != null) {
                sb.append(l + nl);
            }
            inputStream.close();

            JSONArray jArray = new JSONArray(sb.toString());
            // Slot order is 0 name, 1 branch, 2 year, 3 mobile number, 4 permanent address, 5 date
            // of birth; a missing key gives an empty string rather than an exception.
            result1[0] = jArray.getJSONObject(0).optString("StudentName");
            result1[1] = jArray.getJSONObject(0).optString("Branch");
            result1[2] = jArray.getJSONObject(0).optString("Year");
            result1[3] = jArray.getJSONObject(0).optString("MobileNO");
            result1[4] = jArray.getJSONObject(0).optString("Permanent_Address");
            result1[5] = jArray.getJSONObject(0).optString("strDateofBirth");


        } catch (Exception ex) {
            // Errors are only printed, and the array is still returned with its slots null.
            ex.printStackTrace();
        } finally {
            try {
                if (inputStream != null)
                    inputStream.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }


        return result1;
    }

    protected String[] onPostExecute(String page) {


        return result1;

    }

}
