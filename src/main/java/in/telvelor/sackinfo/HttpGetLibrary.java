/*
 * Fetches a user's library loans on a background thread and turns the JSON reply into five
 * parallel columns of strings. doInBackground stores the two credentials in fields, then
 * makeHttpRequest builds a GET URL from them, reads the whole response body and parses it as a
 * JSON array. Each array element adds one entry to every column, so index i in each list refers to
 * the same loan. Any exception empties the outer list, so callers get either five lists of equal
 * length or no lists at all.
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

public class HttpGetLibrary extends AsyncTask<String, String, List<List<String>>> {

    String userName = "";
    String passWord = "";
    String[] result1 = new String[6];

    @Override
    protected List<List<String>> doInBackground(String... params) {
        // params must hold at least two values, the user name first and the password second; fewer
        // throws ArrayIndexOutOfBoundsException before any request is made.
        this.userName = params[0];
        this.passWord = params[1];

        return makeHttpRequest();
    }

    final List<List<String>> makeHttpRequest() {

        // Uri.encode percent-encodes both credentials so characters such as & or spaces cannot
        // split the query string; the user name is appended straight after LIBRARY_URL with no
        // separator of its own.
        String url = WebServices.BASE_URL + WebServices.LIBRARY_URL + Uri.encode(userName) + "&Password=" + Uri.encode(passWord);

        BufferedReader inputStream = null;
        List<List<String>> arrayofarray = new ArrayList<>();
        try {

            HttpClient httpclient = new DefaultHttpClient();
            HttpGet httpget = new HttpGet(url);
            HttpResponse response = httpclient.execute(httpget);
            inputStream = new BufferedReader(new InputStreamReader(
                    response.getEntity().getContent()));

            StringBuffer sb = new StringBuffer("");
            String l = "";
            String nl = System.getProperty("line.separator");
            // Lines are joined with the platform line separator, which only adds whitespace
            // between JSON tokens that the parser ignores.
            while ((l = inputStream.readLine()) != null) {
                sb.append(l + nl);
            }
            inputStream.close();


            List<String> accessionNo = new ArrayList<>();
            List<String> author = new ArrayList<>();
            List<String> issueDate = new ArrayList<>();
            List<String> dueDate = new ArrayList<>();
            List<String> title = new ArrayList<>();

            // The order of these adds fixes the index callers read: 0 accession number, 1 author,
            // 2 issue date, 3 due date, 4 title.
            arrayofarray.add(accessionNo);
            arrayofarray.add(author);
            arrayofarray.add(issueDate);
            arrayofarray.add(dueDate);
            arrayofarray.add(title);



            JSONArray jArray = new JSONArray(sb.toString());
            for (int i = 0; i < jArray.length(); i++) {
                JSONObject json_data = jArray.getJSONObject(i);

                // getString throws when a key is missing, which ends the loop and sends control to
                // the catch, so a bad element never leaves the columns with unequal lengths.
                String text = json_data.getString("Acession_NO");
                accessionNo.add(text);

                String text2 = json_data.getString("Author");
                author.add(text2);

                String text3 = json_data.getString("Issue_Date");
                issueDate.add(text3);

                String text4 = json_data.getString("Due_Date");
                dueDate.add(text4);

                String text5 = json_data.getString("Title");
                title.add(text5);

            }

        } catch (Exception ex) {
            ex.printStackTrace();
            // An empty outer list marks failure, whereas a successful reply holding an empty JSON
            // array returns five empty inner lists.
            arrayofarray.clear();
        } finally {
            // The reader is closed again here because an exception thrown before the earlier close
            // would otherwise leave it open.
            try {
                if (inputStream != null)
                    inputStream.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }


        return arrayofarray;
    }

    protected String[] onPostExecute(String page) {

        return result1;

    }

}
