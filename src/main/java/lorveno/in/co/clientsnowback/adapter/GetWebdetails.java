/*
 * Fetches one business's profile from a backend by posting its SEO_ID, parses the "user_details"
 * JSON array into private string fields, and copies those fields into the caller's webModel.
 * Before execute() the caller must set view (whose context must be an AppCompatActivity), SEO_ID
 * and wm. onPreExecute shows a blocking progress dialog. doInBackground sends the form data, reads
 * the whole reply and hands it to finalMessage. onPostExecute then pushes the parsed values into
 * wm on the UI thread. Failures are reported as toasts posted to the UI thread.
 */
package lorveno.in.co.clientsnowback.adapter;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import lorveno.in.co.clientsnowback.model.webModel;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static android.content.ContentValues.TAG;

public class GetWebdetails extends AsyncTask<Void, Void, Void>
{
    /**
     * Endpoint that receives the form-encoded body built in doInBackground.
     */
    String url1="https://backend.example/android-api/backend-android-user-post-details-step-2.php";
    ProgressDialog progressDialog;
    /**
     * response keeps the raw reply text, or "" after a failed request.
     */
    public String seo_id, response;
    /**
     * SEO_ID is the only value sent to the server and must be set before execute().
     */
    public String SEO_ID,REG_ID;
    AppCompatActivity activity;
    /**
     * Written by finalMessage on the background thread and read by onPostExecute on the UI thread;
     * a field stays null when no array entry assigned it.
     */
    private String bname,bemail,btag,badd,bcity,bcontry,btimes,btimeend,bn1,bn2,bn3,bd1,bd2,bd3,bd4,
            bd5,bd6,bd7,bfblink,blinklink,btwlink,bgooglelink,botherlink,bsubd,bmaind,bgooglet,bfbt,btet,blinkt;
    /**
     * Supplies the activity used for the dialog and the toasts; it must be set before execute().
     */
    public View view;
    /**
     * Receives the parsed values in onPostExecute; it must be set before execute().
     */
    public webModel wm;


    @Override
    protected void onPreExecute() {

        // The view's context must be an AppCompatActivity, or this cast throws before any request
        // is made.
        activity = (AppCompatActivity)view.getContext();
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Please wait...");
        // The dialog cannot be dismissed by back or an outside touch, so the user waits until the
        // request ends.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... voids) {

        try {
            // The body is a single pair; for example, an SEO_ID of "a b" is sent as "seo_id=a+b".
            // A null SEO_ID throws here, which lands in the catch below.
            String data = URLEncoder.encode("seo_id", "UTF-8") + "=" + URLEncoder.encode(SEO_ID, "UTF-8");

            System.out.print("POST DATA ID : " + data);
            // Defined URL  where to send data
            URL url = new URL(url1);

            // Send POST data request
            URLConnection conn = url.openConnection();
            // For an HTTP URL, enabling output turns the request into a POST that carries the body
            // written below.
            conn.setDoOutput(true);
            OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
            wr.write(data);
            // Flushing pushes the body out before getInputStream reads the reply.
            wr.flush();

            // Read Server Response
            BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));

            // Append server response in string
            StringBuilder sb = new StringBuilder();
            String line = null;

            while ((line = reader.readLine()) != null) {
                // A newline is added after each line, so the text always ends with one; the JSON
                // parser treats it as whitespace.
                sb.append(line + "\n");
            }
            wr.close();
            reader.close();
            String text = sb.toString();
            System.out.print("Post Data " + text);
            // Parsing also runs on the background thread, which is why finalMessage posts its
            // toasts with runOnUiThread.
            finalMessage(text);
        } catch (Exception e) {
            // A failed request shows the connection message and cancels the task, so
            // onPostExecute leaves wm as it was.
            e.printStackTrace();
            finalMessage("");
            cancel(false);
        }
        progressDialog.dismiss();
        return null;

    }
    /**
     * Stores the raw reply in response, then treats "" as a failed request and anything else as
     * JSON to parse into the fields.
     */
    private void finalMessage(String server_response) {

        System.out.println(" *****  *****   *****   JSON RESPONSE STRING : " + server_response);

        response = server_response;

        // "" comes from the catch in doInBackground, and also from a server that sends an empty
        // body.
        if (!server_response.equals("")) {

            try {
                JSONObject jsonObj = new JSONObject(server_response);
                // A missing or non-array "user_details" key throws JSONException and is reported
                // through the toast below.
                JSONArray contacts = jsonObj.getJSONArray("user_details");

                // Each entry overwrites the same fields, so the last one wins: with two entries,
                // only the second entry's values reach wm. An empty array leaves every field
                // unchanged.
                for (int i = 0; i < contacts.length(); i++)

                {
                    JSONObject c = contacts.getJSONObject(i);
                    // getString throws for a missing key, so the fields before it keep this
                    // entry's values and the fields after it keep their old ones.
                    bname =       c.getString("seo_businessname");
                    btag  =       c.getString("seo_tag_line");
                    bemail      = c.getString("seo_email");
                    bn1         = c.getString("seo_mobile_1");
                    bn2         = c.getString("seo_mobile_2");
                    bn3         = c.getString("seo_mobile_3");
                    badd        = c.getString("seo_address");
                    bcity       = c.getString("seo_city");
                    bcontry      =c.getString("seo_country");
                    btimes      =c.getString("seo_timing_start");
                    btimeend     =c.getString("seo_timing_end");
                    bd1 =                     c.getString("seo_monday");
                    bd2 =                     c.getString("seo_tuesday");
                    bd3 =                    c.getString("seo_wednesday");
                    bd4 =                   c.getString("seo_thursday");
                    bd5   =                c.getString("seo_friday");
                    bd6    =               c.getString("seo_saturday");
                    bd7    =                c.getString("seo_sunday");
                    bfblink =               c.getString("seo_facebook");
                    blinklink =              c.getString("seo_linkedin");
                    btwlink  =               c.getString("seo_twitter");
                    bgooglelink =             c.getString("seo_google_plus");
                    botherlink =              c.getString("seo_other_website");
                    bsubd =                   c.getString("seo_sub_domain");
                    bmaind =              c.getString("seo_main_domain");
                    bfbt =                 c.getString("facebook_connect");
                    btet =            c.getString("twitter_connect");
                    blinkt =                 c.getString("linkedin_connect");


                }
            }  catch (final JSONException e) {
                Log.e(TAG, "Json parsing error: " + e.getMessage());
                // A toast must be shown on the UI thread, and this method runs on the worker
                // thread.
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(activity,"Json parsing error: " + e.getMessage(),
                                Toast.LENGTH_LONG).show();
                    }
                });
            }  } else {
            Log.e(TAG, "Couldn't get json from server.");
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(activity,
                            "Pleas Check Connection!",
                            Toast.LENGTH_LONG).show();
                }
            });

        }

    }
    /**
     * Runs on the UI thread after doInBackground, unless the request failed. wm must be non-null.
     */
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);

        // A JSON error does not cancel the task, so wm still receives whatever fields were set
        // before the error, including nulls.
        wm.setBname(bname);
        wm.setBtag(btag);
        wm.setBn1(bn1);
        wm.setBn2(bn2);
        wm.setBn3(bn3);
        wm.setBemail(bemail);
        wm.setBadd(badd);
        wm.setBcity(bcity);
        wm.setBcontry(bcontry);
        wm.setBtimes(btimes);
        wm.setBtimeend(btimeend);
        wm.setBd1(bd1);
        wm.setBd2(bd2);
        wm.setBd3(bd3);
        wm.setBd4(bd4);
        wm.setBd5(bd5);
        wm.setBd6(bd6);
        wm.setBd7(bd7);
        wm.setBfblink(bfblink);
        wm.setBtwlink(btwlink);
        wm.setBlinklink(blinklink);
        wm.setBgooglelink(bgooglelink);
        wm.setBotherlink(botherlink);
        wm.setBsubd(bsubd);
        wm.setBmaind(bmaind);

};




}
