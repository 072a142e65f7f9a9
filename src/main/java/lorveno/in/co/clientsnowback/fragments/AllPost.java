/*
 * onCreateView reads the saved account id, prepares an empty list and a vertical RecyclerView, and
 * starts GetAllPost. The task blocks the screen with a progress dialog and posts the id. It fills
 * the shared data list while parsing on the worker thread, and attaches it in onPostExecute.
 * Connection and parse failures end in a toast, with the list left as far as it got.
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
import lorveno.in.co.clientsnowback.adapter.SeoList;
import lorveno.in.co.clientsnowback.adapter.myadpt;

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
 * Fragment listing the account's posts in myadpt rows, loaded from the server each time the view
 * is created.
 */
public class AllPost extends Fragment {
    /**
     * The reply must be a JSON object holding an All_Post array.
     */
    String url1 = "https://backend.example/android-api/user-all-post.php";

    public String seo_id, SEO_ID, REG_ID;
    List<SeoList> data;
    RecyclerView recyclerView;
    ProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_post, container, false);
        getActivity().setTitle("All Post");

        // REG_ID is not assigned in this class, so this opens the null-named preferences, the same
        // ones AppTest.start writes the account id into. With no saved id, the literal "reg_id" is
        // posted as the account.
        SharedPreferences save_reg_id = getActivity().getSharedPreferences(REG_ID, Context.MODE_PRIVATE);
        seo_id = save_reg_id.getString("REG_ID", "reg_id");
        SEO_ID = seo_id;
        // A fresh list is made on each view creation, so coming back to the screen reloads instead
        // of appending.
        data = new ArrayList<>();

        recyclerView = (RecyclerView) view.findViewById(R.id.rvposts);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        new GetAllPost().execute();
        return view;
    }

    /**
     * Posts seo_id, parses "All_Post" into SeoList items on the worker, then shows them.
     */
    private class GetAllPost extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            // The dialog ignores back and outside touches, so the screen stays blocked until
            // doInBackground dismisses it.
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
                // Builds a form body: account 101 gives seo_id=101, and URL-encoding turns a space
                // into + and escapes & and =.
                String data1 = URLEncoder.encode("seo_id", "UTF-8") + "=" + URLEncoder.encode(SEO_ID, "UTF-8");
                URLConnection conn = new URL(url1).openConnection();
                // Enabling output makes the HTTP connection send a POST carrying the body written
                // below.
                conn.setDoOutput(true);
                OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
                wr.write(data1);
                wr.flush();

                BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                StringBuilder sb = new StringBuilder();
                String line = null;
                while ((line = reader.readLine()) != null) {
                    // The newline is added back for each line read. Any reply with at least one
                    // line therefore never equals the empty string that finalMessage treats as a
                    // failure; only an empty body reaches that branch without an exception.
                    sb.append(line + "\n");
                }
                wr.close();
                reader.close();
                finalMessage(sb.toString());
            } catch (Exception e) {
                e.printStackTrace();
                // A detached fragment skips the failure toast, since finalMessage needs
                // getActivity().
                if (isAdded()) finalMessage("");
            }
            progressDialog.dismiss();
            return null;
        }

        /**
         * Runs on the worker thread, so items are added to data there and each toast is posted to
         * the UI thread.
         */
        private void finalMessage(String server_response) {
            if (!server_response.equals("")) {
                try {
                    // A reply without All_Post, or an item missing any key read below, throws
                    // JSONException. Items added before it stay, so a failure at the third item
                    // still shows the first two.
                    JSONArray posts = new JSONObject(server_response).getJSONArray("All_Post");
                    for (int i = 0; i < posts.length(); i++) {
                        JSONObject c = posts.getJSONObject(i);
                        SeoList post = new SeoList();
                        post.post_id = c.getString("seo_post_id");
                        post.post_title = c.getString("seo_post_title");
                        post.post_path = c.getString("seo_post_path");
                        // An empty image string is kept as null, which hides the row's image.
                        if (!c.getString("seo_post_image").equals("")) {
                            post.post_image = c.getString("seo_post_image");
                        }
                        post.tagone = c.getString("tagone");
                        post.post_day = c.getString("seo_post_day");
                        post.post_date = c.getString("seo_post_date");
                        post.post_time = c.getString("seo_post_time");
                        data.add(post);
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
            // The adapter is set after every outcome, so a failed load shows an empty or partial
            // list.
            recyclerView.setAdapter(new myadpt(getActivity(), data));
        }
    }
}
