/*
 * Loads which optional account features are turned on for the stored user and shows them as
 * switches the user cannot toggle. onCreateView reads the saved id, binds the eight switches and
 * starts GetClnExclusive. That task posts the id to the backend off the UI thread. finalMessage
 * parses the reply into the eight string fields, and onPostExecute then reads those fields on the
 * UI thread to check the switches. The fields are the only hand-off between the two threads, and
 * AsyncTask runs onPostExecute only after doInBackground has returned.
 */
package lorveno.in.co.clientsnowback.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SwitchCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class ClnExclusive extends Fragment{
    View view;

    String url1 = "https://backend.example/android-api/user-cln-exclusive.php";

    /**
     * Each reply flag belongs to the switch in the same position on the next line, and stays null
     * until a reply supplies it; only the exact text "1" counts as enabled.
     */
    String sbulkemail,susertreak,spayment,sfbacc,sfbpage,stwitter,slinkacc,slinkpage;
    SwitchCompat bulkemail,usertreak,payment,fbacc,fbpage,twitter,linkacc,linkpage;
    //String for ID@SEO
    public String seo_id, SEO_ID, REG_ID, response;
    /**
     * Created in onPreExecute and dismissed at the end of doInBackground, so it covers the screen
     * for the whole request.
     */
    ProgressDialog progressDialog;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_cln_exclusive, container, false);
        getActivity().setTitle("CLN Exclusive");
        // for ID@SEO
        SharedPreferences save_reg_id = getActivity().getSharedPreferences(REG_ID, Context.MODE_PRIVATE);
        // If no REG_ID entry has been saved, the literal text "reg_id" is posted as the id, and
        // the request goes ahead rather than failing here.
        seo_id = save_reg_id.getString("REG_ID", "reg_id");
        System.out.print("*********///////***@@@@@@@@@@   User Id   @@@@@@@@@@@@@@@ *****/////*****" + seo_id);
        SEO_ID = seo_id;


        bulkemail= (SwitchCompat) view.findViewById(R.id.bbulkemail);
        usertreak = (SwitchCompat) view.findViewById(R.id.busertrack);
        fbacc= (SwitchCompat) view.findViewById(R.id.bfbaccount);
        fbpage= (SwitchCompat) view.findViewById(R.id.bfbpage);
        twitter= (SwitchCompat) view.findViewById(R.id.btwaccount);
        linkacc= (SwitchCompat) view.findViewById(R.id.blinkaccount);
        linkpage= (SwitchCompat) view.findViewById(R.id.blinkpage);
        payment= (SwitchCompat) view.findViewById(R.id.bpayment);

        // The task starts on every view creation, so coming back to this screen fetches the flags
        // again.
        new GetClnExclusive().execute();


        return view;
    }

    private class GetClnExclusive extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            // onPreExecute runs on the UI thread before doInBackground, so the dialog is showing
            // before the request starts; the user cannot dismiss it, and it closes only when
            // doInBackground finishes.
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


                // Builds a form-encoded body: an id of 42 gives seo_id=42, and an id containing a
                // space, such as "a b", gives seo_id=a+b.
                String data1 = URLEncoder.encode("seo_id", "UTF-8")+ "=" + URLEncoder.encode(SEO_ID, "UTF-8");


                System.out.print("POST DATA ID : "+ data1);

                URL url = new URL(url1);
                URLConnection conn = url.openConnection(); // Exception raise
                // Turning on output makes the HTTP connection send a POST that carries the body
                // written below.
                conn.setDoOutput(true);
                OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream()); // Exception raise

                wr.write(data1);
                wr.flush();

                // The body must be written and flushed before the input stream is requested,
                // because the request goes out at that point and no more output can be written
                // after it.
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

                // Every line got a trailing newline, so a reply of one blank line becomes "\n" and
                // fails JSON parsing, while a reply with no bytes at all is "" and takes the
                // connection-message branch.
                String text = sb.toString();
                System.out.print("Post Data " + text);
                finalMessage(text);

            } catch (Exception e) {
                // Network or encoding failures land here and show the connection message while the
                // screen is still shown. The fields keep their previous values and onPostExecute
                // still runs.
                e.printStackTrace();
                if (isAdded()) finalMessage("");
            }
            progressDialog.dismiss();
            return null;
        }

        private void finalMessage(String server_response) {
            System.out.println(" *****  *****   *****   JSON RESPONSE STRING : " + server_response);
            response = server_response;
            // The empty string is also what the catch in doInBackground passes in, so a failed
            // request and an empty reply end in the same message.
            if (!server_response.equals("")) {
                try {
                    JSONObject jsonObject = new JSONObject(server_response);
                    // Every element overwrites the same fields, so with several entries the last
                    // one wins. An empty array leaves all eight values as they were. A missing key
                    // throws and stops partway, with the keys read earlier from that element
                    // already set.
                    JSONArray contacts = jsonObject.getJSONArray("cln");
                    for (int i = 0; i < contacts.length(); i++) {
                        JSONObject c = contacts.getJSONObject(i);
                        sbulkemail = c.getString("email_marketing");
                        susertreak = c.getString("online_chat");
                        spayment = c.getString("payment_gateway");
                        sfbacc = c.getString("facebook_connect");
                        sfbpage = c.getString("facebookpage_connect");
                        stwitter = c.getString("twitter_connect");
                        slinkacc = c.getString("linkedin_connect");
                        slinkpage = c.getString("linkedinpage_connect");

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
                                "Pleas Check Connection!",
                                Toast.LENGTH_LONG).show();
                    }
                });

            }

        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // All switches are locked first so the screen only reports state. The checks below
            // only turn switches on, so a value other than "1", or null when nothing was parsed,
            // leaves a switch as the layout set it.
            bulkemail.setClickable(false);
            usertreak.setClickable(false);
            payment.setClickable(false);
            fbacc.setClickable(false);
            fbpage.setClickable(false);
            twitter.setClickable(false);
            linkacc.setClickable(false);
            linkpage.setClickable(false);





            if("1".equals(sbulkemail)) {
                bulkemail.setChecked(true);
                bulkemail.setClickable(false);

            }

            if("1".equals(susertreak)) {
                usertreak.setChecked(true);
                usertreak.setClickable(false);

            }
            if("1".equals(spayment)) {
                payment.setChecked(true);
                payment.setClickable(false);

            }
            if("1".equals(sfbacc)) {
                fbacc.setChecked(true);
                fbacc.setClickable(false);

            }
            if("1".equals(sfbpage)) {
                fbpage.setChecked(true);
                fbpage.setClickable(false);

            }if("1".equals(stwitter)) {
                twitter.setChecked(true);
                twitter.setClickable(false);

            }if("1".equals(slinkacc)) {
                linkacc.setChecked(true);
                linkacc.setClickable(false);

            }
            if("1".equals(slinkpage)) {
                linkpage.setChecked(true);
                linkpage.setClickable(false);

            }

        }
    }
}
