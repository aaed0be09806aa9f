/*
 * Background task that fetches the fee record for the given credentials and returns it as a
 * five-element string array. Only the first object of the server's JSON array is read, and its
 * fields fill result1 by position. On failure the array is returned anyway, with whatever entries
 * were set before the exception and null in the rest.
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

/*This is Async helper is common to fetch all the Fees Data of the student*/
public class HttpGetFees extends AsyncTask<String, String, String[]> {
    String userName = "";
    String passWord = "";
    /**
     * The result array is a field, so makeHttpRequest fills it in place and returns the same
     * array.
     */
    String[] result1 = new String[5];

    protected String[] doInBackground(String... params) {

        // params[0] is the username and params[1] the password.
        userName = params[0];
        passWord = params[1];

        return makeHttpRequest();
    }

    final String[] makeHttpRequest() {

        // Both credentials are percent-encoded before being placed in the query string.
        String url = WebServices.BASE_URL + WebServices.FEES_URL + Uri.encode(userName) + "&Password=" + Uri.encode(passWord);

        /*Background task to fetch the Data from the server in the form JSON */
        BufferedReader inStream = null;
        try {
            HttpClient httpClient = new DefaultHttpClient();
            HttpGet httpRequest = new HttpGet(url);
            HttpResponse response = httpClient.execute(httpRequest);
            inStream = new BufferedReader(
                    new InputStreamReader(
                            response.getEntity().getContent()));

            // The response is read line by line into one string for JSONArray.
            StringBuffer buffer = new StringBuffer("");
            String line = "";
            String NL = System.getProperty("line.separator");
            while ((line = inStream.readLine()) != null) {
                buffer.append(line + NL);
            }
            inStream.close();

            /*Split the data in to Individual meaningfull data */

            JSONArray reader = new JSONArray(buffer.toString());
            // optString returns "" when a key is missing, so indices 0 to 3 never fail on an
            // absent field.
            result1[0] = reader.getJSONObject(0).optString("AcademicYear");
            result1[1] = reader.getJSONObject(0).optString("Applicable_Fee");
            result1[2] = reader.getJSONObject(0).optString("Deposite_Fee");
            result1[3] = reader.getJSONObject(0).optString("Total_Fee");
            // Unlike the others, getString throws when "Payable_Amount" is missing; control then
            // jumps to the catch, leaving index 4 null while 0 to 3 are already set.
            result1[4] = reader.getJSONObject(0).getString("Payable_Amount");

        } catch (Exception e) {
            // Also reached for an empty array, where getJSONObject(0) throws before anything is
            // set, so all five entries stay null.
            e.printStackTrace();
        } finally {
            // Ensures the stream is closed even when parsing failed after the read.
            if (inStream != null) {
                try {
                    inStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return result1;
    }

    protected String[] onPostExecute(String page) {
        return result1;
    }
}
