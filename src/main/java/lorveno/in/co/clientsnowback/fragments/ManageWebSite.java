/*
 * Acts as the hub for the business website screens and keeps their shared data current. Each of
 * eight rows opens one detail activity. On creation the activity reads a saved registration id
 * from shared preferences and starts a background task that posts it to the user-details endpoint.
 * The task parses the JSON reply into private fields on the worker thread; onPostExecute then
 * copies those fields into a new webModel and saves it through PrefUtils, where every detail
 * screen reads from.
 */
package lorveno.in.co.clientsnowback.fragments;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import lorveno.in.co.clientsnowback.MainActivity;
import lorveno.in.co.clientsnowback.R;
import lorveno.in.co.clientsnowback.model.webModel;
import lorveno.in.co.clientsnowback.network.PrefUtils;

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

public class ManageWebSite extends AppCompatActivity {


    /**
     * Working copies of the parsed server fields. They start null for each new activity and are
     * overwritten by each parse, so any value still null or stale when onPostExecute runs is saved
     * as it is.
     */
    private String bname,btag,badd,bcity,bcontry,bn1,bn2,bn3,bemail,btimes,btimeend,bd1,bd2,bd3,bd4,bd5,bd6,bd7,
            bfblink,btwlink,blinklink,botherlink,bgooglelink,bsubd,bmaind,bexp,blinkt,bgooglet,btet,bfbt;
    /**
     * One clickable row per detail screen: lin1 to lin8 open ManageOne through ManageEight, in
     * that order.
     */
    LinearLayout l1,l2,l3,l4,l5,l6,l7,l8;
    PrefUtils pf;
    Toolbar toolbar;
    public String REG_ID;
    /**
     * Endpoint that receives the form-encoded seo_id and answers with a JSON object holding a
     * user_details array.
     */
    String url1 = "https://portal.example/android-api/user-details.php";
    Fragment fragment;
    public String response;
    /**
     * SEO_ID holds the value that is actually posted; seo_id is only the raw preference value it
     * is copied from.
     */
    public String SEO_ID,seo_id;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setTitle("Manage Website");
        setContentView(R.layout.fragment_manage_website);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        l1 = (LinearLayout) findViewById(R.id.lin1);
        l2 = (LinearLayout) findViewById(R.id.lin2);
        l3 = (LinearLayout) findViewById(R.id.lin3);
        l4 = (LinearLayout) findViewById(R.id.lin4);
        l5 = (LinearLayout) findViewById(R.id.lin5);
        l6 = (LinearLayout) findViewById(R.id.lin6);
        l7 = (LinearLayout) findViewById(R.id.lin7);
        l8 = (LinearLayout) findViewById(R.id.lin8);


        l1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ManageWebSite.this, ManageOne.class);
                startActivity(i);
            }
        });
        l2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ManageWebSite.this, ManageTwo.class);
                startActivity(i);
            }
        });
        l3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ManageWebSite.this, ManageThree.class);
                startActivity(i);
            }
        });
        l4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ManageWebSite.this, ManageFour.class);
                startActivity(i);
            }
        });
        l5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ManageWebSite.this, ManageFive.class);
                startActivity(i);
            }
        });
        l6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ManageWebSite.this, ManageSix.class);
                startActivity(i);
            }
        });
        l7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ManageWebSite.this, ManageSeven.class);
                startActivity(i);
            }
        });
        l8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ManageWebSite.this, ManageEight.class);
                startActivity(i);
            }
        });

        SharedPreferences sp = getSharedPreferences(REG_ID, MODE_PRIVATE);
        // The key "REG_ID" is read with the literal "reg_id" as its default, so when no id has
        // been saved, that default string is what gets posted.
        seo_id = sp.getString("REG_ID", "reg_id");
        System.out.print("*********///////***@@@@@@@@@@   User Id   @@@@@@@@@@@@@@@ *****/////*****"+seo_id);
        SEO_ID = seo_id;
        new GetWebdetails().execute();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, including the up arrow enabled above, starts MainActivity with request
        // code 0 and reports the event as handled.
        Intent myIntent = new Intent(getApplicationContext(), MainActivity.class);
        startActivityForResult(myIntent, 0);
        return true;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity first, and MainActivity is then started
        // explicitly.
        super.onBackPressed();
        Intent i=new Intent(this,MainActivity.class);
        startActivity(i);
    }

    /**
     * Does the request and the parsing on the worker thread and the save on the UI thread. It
     * takes no parameters and returns no result, and it passes data only through the outer
     * activity's fields.
     */
    private class GetWebdetails extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... arg0) {

            try {

                // Builds a form-encoded body; for example, an id of "12 3" becomes "seo_id=12+3".
                String data = URLEncoder.encode("seo_id", "UTF-8")
                        + "=" + URLEncoder.encode(SEO_ID, "UTF-8");

                System.out.print("POST DATA ID : " + data);

                URL url = new URL(url1);
                URLConnection conn = url.openConnection();


                // Enabling output makes the connection send the body, which turns an HTTP request
                // into a POST.
                conn.setDoOutput(true);


                OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());

                wr.write(data);

                wr.flush();


                // Opening the input stream sends the request and waits for the reply, so a network
                // failure or an HTTP error status throws here and lands in the catch below.
                BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));

                StringBuilder sb = new StringBuilder();
                String line = null;


                while ((line = reader.readLine()) != null) {
                    // Each line gets a trailing newline, so any reply with at least one line
                    // yields non-empty text.
                    sb.append(line + "\n");
                }
                wr.close();
                reader.close();

                String text = sb.toString();


                System.out.print("Post Data " + text);

                // Parsing runs here on the worker thread, and AsyncTask makes these field writes
                // visible to onPostExecute on the UI thread.
                finalMessage(text);


            } catch (Exception e) {
                // After any failure above, the connection message is shown and the task is
                // cancelled, so onPostExecute does not run and the details saved before stay.
                e.printStackTrace();
                finalMessage("");
                cancel(false);

            }

            return null;
        }

        /**
         * Parses the raw reply into the outer fields and reports problems by toast. It is called
         * from the worker thread, so the toasts are posted through runOnUiThread.
         */
        private void finalMessage(String server_response) {
            System.out.println(" *****  *****   *****   JSON RESPONSE STRING : " + server_response);


            response = server_response;

            // An empty reply body also reaches the else branch, but that path is not cancelled, so
            // onPostExecute still runs after the toast and saves the current field values.
            if (!server_response.equals("")) {

                try {

                    JSONObject jsonObj = new JSONObject(server_response);

                    JSONArray contacts = jsonObj.getJSONArray("user_details");


                    // Each array element overwrites the same fields, so with several entries the
                    // last one wins, and an empty array leaves every field unchanged.
                    for (int i = 0; i < contacts.length(); i++) {
                        JSONObject c = contacts.getJSONObject(i);
                        // getString throws JSONException when a key is absent, which stops at that
                        // key: fields assigned earlier keep their new values and later ones keep
                        // their old values.
                        bname = c.getString("seo_businessname");
                        btag = c.getString("seo_tag_line");
                        bemail = c.getString("seo_email");
                        bn1 = c.getString("seo_mobile_1");
                        bn2 = c.getString("seo_mobile_2");
                        bn3 = c.getString("seo_mobile_3");
                        badd = c.getString("seo_address");

                        bcity = c.getString("seo_city");
                        bcontry = c.getString("seo_country");
                        btimes = c.getString("seo_timing_start");
                        btimeend = c.getString("seo_timing_end");

                        bd1 = c.getString("seo_monday");
                        bd2 = c.getString("seo_tuesday");
                        bd3 = c.getString("seo_wednesday");
                        bd4 = c.getString("seo_thursday");
                        bd5 = c.getString("seo_friday");
                        bd6 = c.getString("seo_saturday");
                        bd7 = c.getString("seo_sunday");

                        bfblink = c.getString("seo_facebook");
                        blinklink = c.getString("seo_linkedin");
                        btwlink = c.getString("seo_twitter");
                        bgooglelink = c.getString("seo_google_plus");
                        botherlink = c.getString("seo_other_website");

                        bsubd = c.getString("seo_sub_domain");
                        bmaind = c.getString("seo_main_domain");


                    }

                } catch (final JSONException e) {
                    // A parse error only shows a toast and does not cancel the task, so
                    // onPostExecute still saves the partly updated fields.
                    Log.e(TAG, "Json parsing error: " + e.getMessage());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplication(),
                                    "Json parsing error: " + e.getMessage(),
                                    Toast.LENGTH_LONG)
                                    .show();
                        }
                    });


                }

            } else {
                Log.e(TAG, "Couldn't get json from server.");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplication(),
                                "Pleas Check Connection!",
                                Toast.LENGTH_LONG)
                                .show();
                    }
                });

            }
        }


        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // Runs only when the task was not cancelled. It builds a new model from the 25 parsed
            // fields and hands it to PrefUtils.setWebModelInfo, the store the detail screens read;
            // fields the parse never reached go in as null or as their earlier values.
            webModel wm = new webModel();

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

            // initPreference receives this activity as its context before setWebModelInfo is
            // called on the same class.
            PrefUtils.initPreference(ManageWebSite.this);
            PrefUtils.setWebModelInfo(wm);

        }

    }

}
