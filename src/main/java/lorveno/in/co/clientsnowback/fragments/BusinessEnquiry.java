/*
 * onCreateView reads the saved account id and starts GetEnquiry. The task blocks the screen with a
 * progress dialog and posts the id. On the worker thread it turns each element of the reply's
 * enquiry array into a Leadlist with seven fields, then gives the list to a new leadadpt.
 * Connection and parse failures end in a toast instead.
 */
package lorveno.in.co.clientsnowback.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import lorveno.in.co.clientsnowback.R;
import lorveno.in.co.clientsnowback.adapter.Leadlist;
import lorveno.in.co.clientsnowback.adapter.leadadpt;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static android.content.ContentValues.TAG;

/**
 * Fragment listing the account's business enquiries in leadadpt rows, loaded from the server each
 * time the view is created.
 */
public class BusinessEnquiry extends Fragment {
    /**
     * Must answer with a JSON object holding an enquiry array.
     */
    String url1 = "https://backend.example/android-api/user-business-enquiry.php";

    public String seo_id, SEO_ID, REG_ID;
    List<Leadlist> data;
    RecyclerView recyclerView;
    ProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_business_enquiry, container, false);
        getActivity().setTitle("Business Enquiry");

        // REG_ID is not assigned in this class, so the preferences opened are the null-named ones
        // that AppTest.start fills. With no saved id, the literal "reg_id" is sent as the account.
        SharedPreferences save_reg_id = getActivity().getSharedPreferences(REG_ID, Context.MODE_PRIVATE);
        seo_id = save_reg_id.getString("REG_ID", "reg_id");
        SEO_ID = seo_id;
        // Replaced each time the view is built, so revisiting the screen loads a new list instead
        // of adding to the old one.
        data = new ArrayList<>();

        recyclerView = (RecyclerView) view.findViewById(R.id.rvenquiry);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        new GetEnquiry().execute();
        return view;
    }

    /**
     * Posts seo_id, parses "enquiry" into Leadlist items on the worker, then shows them.
     */
    private class GetEnquiry extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            // Back and outside touches cannot close the dialog; only the dismiss at the end of
            // doInBackground removes it.
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                // For example, account 101 is sent as the body seo_id=101.
                String data1 = URLEncoder.encode("seo_id", "UTF-8") + "=" + URLEncoder.encode(SEO_ID, "UTF-8");
                URLConnection conn = new URL(url1).openConnection();
                // With output enabled, the request becomes a POST carrying the form body written
                // next.
                conn.setDoOutput(true);
                OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
                wr.write(data1);
                wr.flush();

                BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                StringBuilder sb = new StringBuilder();
                String line = null;
                while ((line = reader.readLine()) != null) {
                    // Newlines are put back per line, so any reply with a line differs from the
                    // empty string that means failure.
                    sb.append(line + "\n");
                }
                wr.close();
                reader.close();
                finalMessage(sb.toString());
            } catch (Exception e) {
                e.printStackTrace();
                // Only an attached fragment reports the failure, as the toast needs getActivity().
                if (isAdded()) finalMessage("");
            }
            progressDialog.dismiss();
            return null;
        }

        /**
         * Called on the worker thread: it fills data there and uses runOnUiThread for each toast.
         */
        private void finalMessage(String server_response) {
            if (!server_response.equals("")) {
                try {
                    // A missing enquiry key, or any of the seven item keys, throws JSONException.
                    // Items parsed before it remain, so a bad fifth item leaves four rows.
                    JSONArray enquiries = new JSONObject(server_response).getJSONArray("enquiry");
                    for (int i = 0; i < enquiries.length(); i++) {
                        JSONObject c = enquiries.getJSONObject(i);
                        Leadlist lead = new Leadlist();
                        lead.post_from = c.getString("enquiry_from");
                        lead.post_email = c.getString("enquiry_email");
                        lead.post_mobile = c.getString("enquiry_mobile");
                        lead.post_msg = c.getString("enquiry_message");
                        lead.post_day = c.getString("enquiry_day");
                        lead.post_date = c.getString("enquiry_date");
                        lead.post_time = c.getString("enquiry_time");
                        data.add(lead);
                    }
                } catch (final JSONException e) {
                    Log.e(TAG, "Json parsing error: " + e.getMessage());
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getActivity(), "Json parsing error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    });
                }
            } else {
                Log.e(TAG, "Couldn't get json from server.");
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getActivity(), "Pleas Check Connection!", Toast.LENGTH_LONG).show();
                    }
                });
            }
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Runs after every outcome, so failures show an empty or partial list.
            recyclerView.setAdapter(new leadadpt(getActivity(), data));
        }
    }
}
