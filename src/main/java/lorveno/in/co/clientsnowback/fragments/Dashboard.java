/*
 * Fetches visit, post, enquiry, subscriber, review and number-view totals for the stored user and
 * shows them in eight text views. onCreateView reads the saved id, binds the views and starts
 * GetvisitorData. That task posts the id off the UI thread, and finalMessage copies the strings
 * from the "dashboard" array into fields. onPostExecute then writes those fields into the views on
 * the UI thread. The string fields are the only data passed between the two threads.
 */
package lorveno.in.co.clientsnowback.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import lorveno.in.co.clientsnowback.R;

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

public class Dashboard extends Fragment {
    public static final String FRAGMENT_TAG = "DASHBOARD";

    String url2 = "https://backend.example/android-api/user-dashboard.php";

    String seo_id, SEO_ID, REG_ID;
    public String response;
    /**
     * Loop counter kept as a field and used by finalMessage; after a successful parse it equals
     * the array length.
     */
    int i=0;
    String visitor,uvisitor,postc,postvisits,inq,subscribe,review,numbercount;
    TextView tvunvisitor,tvvisitor,tvpost,tvpostview,tvbusinq,tvreview,tvnumcnt,tvsubscribe;
    ProgressDialog progressDialog;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_dashboard, container, false);
        getActivity().setTitle("DashBoard");

        // for ID@SEO
        SharedPreferences save_reg_id = getActivity().getSharedPreferences(REG_ID, Context.MODE_PRIVATE);
        // With no saved REG_ID entry, the literal "reg_id" is sent as the id.
        seo_id = save_reg_id.getString("REG_ID", "reg_id");
        System.out.print("*********///////***@@@@@@@@@@   User Id   @@@@@@@@@@@@@@@ *****/////*****" + seo_id);
        SEO_ID = seo_id;

        tvunvisitor= (TextView) view.findViewById(R.id.tvunqvis);
        tvvisitor= (TextView) view.findViewById(R.id.tvvis);
        tvpost= (TextView) view.findViewById(R.id.tvpostc);
        tvpostview= (TextView) view.findViewById(R.id.tvpostview);
        tvsubscribe= (TextView) view.findViewById(R.id.tvsub);
        tvbusinq= (TextView) view.findViewById(R.id.tvinq);
        tvreview= (TextView) view.findViewById(R.id.tvreview);
        tvnumcnt= (TextView) view.findViewById(R.id.tvnumbercount);


        // Runs on every view creation, so coming back to the dashboard fetches the totals again.
        new GetvisitorData().execute();


        return view;
    }

    public class GetvisitorData extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            // Shown on the UI thread before the request starts, and closed at the end of
            // doInBackground whether the request succeeded or not.
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... arg0) {

            try {
                // Form-encoded body, so an id of 42 becomes seo_id=42; setting doOutput below
                // makes the connection send it as a POST.
                String data1 = URLEncoder.encode("seo_id", "UTF-8") + "=" + URLEncoder.encode(SEO_ID, "UTF-8");
                URL url = new URL(url2);
                URLConnection conn = url.openConnection(); // Exception raise
                conn.setDoOutput(true);
                OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream()); // Exception raise

                wr.write(data1);
                wr.flush();

                // Requesting the input stream sends the request, so the body has to be written and
                // flushed before this line.
                BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                StringBuilder sb = new StringBuilder();
                String line = null;

                // Read Server Response
                while ((line = reader.readLine()) != null) {

                    // Append server response in string
                    sb.append(line + "\n");
                }
                wr.close();
                reader.close();
                // An empty reply gives "" and the no-reply toast; a reply of only blank lines is
                // not empty, so it fails JSON parsing instead.
                String text = sb.toString();
                finalMessage(text);

            } catch (Exception e) {
                // Network or encoding failures land here and show the no-reply message while the
                // screen is still shown. The counters keep their previous values (null on a first
                // load, shown as empty text).
                e.printStackTrace();
                if (isAdded()) finalMessage("");
            }
            // Reached after both success and failure, so the dialog closes before onPostExecute
            // fills the views.
            progressDialog.dismiss();
            return null;
        }

        /**
         * Returns the raw reply it stored in response, but doInBackground discards that value.
         */
        String finalMessage(String server_response) {
            System.out.println(" *****  *****   *****   JSON RESPONSE STRING : " + server_response);
            response = server_response;
            if (!server_response.equals("")) {
                try {
                    JSONObject jsonObject = new JSONObject(server_response);
                    JSONArray contacts = jsonObject.getJSONArray("dashboard");
                    // Each element overwrites the same eight fields, so the last entry's totals
                    // are the ones shown. An empty array keeps the previous values, and a missing
                    // key throws JSONException partway through an element.
                    for (i = 0; i < contacts.length(); i++) {
                        JSONObject c = contacts.getJSONObject(i);
                        visitor = c.getString("total_visits");
                        uvisitor = c.getString("total_unique_visitors");
                        postc = c.getString("total_post_count");
                        postvisits = c.getString("total_posts_visits");
                        inq = c.getString("total_enquires");
                        subscribe = c.getString("total_subscribers");
                        review = c.getString("total_reviews");
                        numbercount = c.getString("total_number_views");
                    }
                } catch (final JSONException e) {
                    Log.e(TAG, "Json parsing error: " + e.getMessage());
                    // finalMessage runs on the background thread, so the toast is posted to the UI
                    // thread.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getActivity(),
                                    "Json parsing error: " + e.getMessage(),
                                    Toast.LENGTH_LONG)
                                    .show();
                        }
                    });

                }
            } else {
                Log.e(TAG, "Couldn't get json from server.");
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getActivity(),
                                "Couldn't get json from server. Check LogCat for possible errors!",
                                Toast.LENGTH_LONG).show();
                    }
                });

            }
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            // The result argument is null because doInBackground only ever returns null; the
            // values come from the fields instead.
            super.onPostExecute(result);

            // Views may only be changed on the UI thread, so the counters are applied here.
            tvunvisitor.setText(uvisitor);
            tvvisitor.setText(visitor);
            tvpost.setText(postc);
            tvpostview.setText(postvisits);
            tvbusinq.setText(inq);
            tvsubscribe.setText(subscribe);
            tvreview.setText(review);
            tvnumcnt.setText(numbercount);

        }
    }
}
