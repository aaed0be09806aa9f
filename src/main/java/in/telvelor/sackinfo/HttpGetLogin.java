/*
 * Checks a login on a background thread and returns the StudentName from the first element of the
 * server's JSON reply. doInBackground copies the user name and password from its arguments into
 * fields, and makeHttpRequest builds the URL from them. Network errors, a body that is not a JSON
 * array and an empty array are all caught. In each of those cases result1 keeps its initial empty
 * string, so an empty result means no name was obtained.
 */
package in.telvelor.sackinfo;

import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import in.telvelor.sackinfo.ulrhelper.WebServices;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;

public class HttpGetLogin extends AsyncTask<String, String, String> {

    String userName = "";
    String passWord = "";
    String result1 = "";

    @Override
    protected String doInBackground(String... params) {
        this.userName = params[0];
        this.passWord = params[1];

        return makeHttpRequest();
    }

    final String makeHttpRequest() {

        // Both values are percent-encoded so reserved characters in them cannot break the query.
        String url = WebServices.BASE_URL + WebServices.LOGIN_URL + Uri.encode(userName) + "&Password=" + Uri.encode(passWord);
        // the password is masked so it does not end up in the log
        Log.d("DevURL", WebServices.BASE_URL + WebServices.LOGIN_URL + userName + "&Password=****");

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
            // The full response body is logged under the Dev tag before parsing.
            Log.d("Dev", sb.toString());

            JSONArray jArray = new JSONArray(sb.toString());
            // optString yields an empty string when StudentName is absent, but getJSONObject(0)
            // still throws on an empty array and lands in the catch.
            result1 = jArray.getJSONObject(0).optString("StudentName");

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                if (inputStream != null)
                    inputStream.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }


        // This value is the AsyncTask result that the caller receives from get() or from the
        // task's completion.
        return result1;
    }

    @Override
    protected void onPostExecute(String page) {

    }

}
