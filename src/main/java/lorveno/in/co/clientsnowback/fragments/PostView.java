/*
 * Loads one post's details from a remote endpoint and shows them on a single screen. onCreate
 * reads the user and post ids from shared preferences, binds the views and starts GetSeoData. Its
 * doInBackground posts the ids as a form, reads the reply and hands it to finalMessage, which
 * parses the JSON into the string fields. onPostExecute then copies those fields into the views,
 * reveals the section for the post's type and wires the expand/collapse and share buttons. The s*
 * fields are written on the background thread and read on the UI thread only after the task
 * completes, so that order must hold.
 */
package lorveno.in.co.clientsnowback.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import lorveno.in.co.clientsnowback.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static android.content.ContentValues.TAG;

/**
 * Activity hosting the post screen; all loading and display logic lives in onCreate and the inner
 * GetSeoData task.
 */
public class PostView extends AppCompatActivity {

    public static final String FRAGMENT_TAG = "POSTVIEW";
    public String seo_id;
    public String post_id;
    public String response;
    public String POST;
    public String REG_ID, SEO_ID, POST_ID;
    /**
     * Endpoint that receives the form-encoded seo_id and seo_post_id and answers with a JSON
     * object holding an "All_Post" array.
     */
    String url1 = "https://api.example/android-api/user-post-details-step-2.php";
    Fragment fragment;
    FragmentManager fm;
    AppCompatActivity activity;
    StringBuilder sb = null;
    LinearLayout offer, event, store;
    ProgressDialog progressDialog;
    TextView tvactamt, tveventloc, tvevntsarttime, tvevntendtime, tvdes, tvtitle, tvtag, tvpostpath, tvstoreamt, tvoffamt, offexpdate, tvday, tvdate, tvtime, tvview;

    /**
     * Parsed post values, filled by finalMessage and read by onPostExecute and the share listener;
     * they stay null until a response is parsed.
     */
    String stitle, sdes, simg, spath, stag, soffactamt, soffamt, soffexpdate, sstoreamt, seventloc, sevntstime, seventendtime, stype, sday, sdate, stime, sview;
    ImageView post_imageview;
    ImageButton show, hide;
    Button share;
    Bitmap bitmap;
    String path;
    private BitmapDrawable bitmapDrawable;
    private Bitmap bitmap1;
    private Context context;
    Uri filePath;
    View view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_post_view);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Specific Post");

        // Both ids come from the same preferences file; if a key is absent, the default text is
        // sent to the server as-is.
        SharedPreferences reg = getSharedPreferences(REG_ID, MODE_PRIVATE);
        seo_id = reg.getString("REG_ID", "reg_id");
        System.out.print("*********///////***@@@@@@@@@@   User Id   @@@@@@@@@@@@@@@ *****/////*****" + seo_id);
        // SEO_ID and POST are the copies that doInBackground encodes into the request body.
        SEO_ID = seo_id;
        post_id = reg.getString("POST_ID", "post_id");
        System.out.print("*********///////***@@@@@@@@@@   User Id   @@@@@@@@@@@@@@@ *****/////*****" + post_id);
        POST = post_id;
        System.out.print(POST);


        share = (Button) findViewById(R.id.sharepostview);
        tvtitle = (TextView) findViewById(R.id.tvpostTitle);
        tvdes = (TextView) findViewById(R.id.tvpostdes);
        tveventloc = (TextView) findViewById(R.id.tvposteventloc);
        tvevntsarttime = (TextView) findViewById(R.id.tvpostevstart);
        tvevntendtime = (TextView) findViewById(R.id.tvpostevend);
        tvstoreamt = (TextView) findViewById(R.id.tvstoreamt);
        tvactamt = (TextView) findViewById(R.id.tvoffactamt);
        tvoffamt = (TextView) findViewById(R.id.tvoffamt);
        offexpdate = (TextView) findViewById(R.id.tvoffexpdate);
        tvpostpath = (TextView) findViewById(R.id.tvpostpath);
        tvtag = (TextView) findViewById(R.id.tvpostkeyword);
        tvday = (TextView) findViewById(R.id.tvDay);
        tvdate = (TextView) findViewById(R.id.tvDate);
        tvtime = (TextView) findViewById(R.id.tvTime);
        tvview = (TextView) findViewById(R.id.tvView);

        store = (LinearLayout) findViewById(R.id.store);
        event = (LinearLayout) findViewById(R.id.event);
        offer = (LinearLayout) findViewById(R.id.offer);

        post_imageview = (ImageView) findViewById(R.id.viewimg);
        show = (ImageButton) findViewById(R.id.show);
        hide = (ImageButton) findViewById(R.id.hide);

        // Started last because onPostExecute writes to the views bound above, which must already
        // be set.
        new PostView.GetSeoData().execute();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Renders the view at its current width and height into an ARGB bitmap; it paints the
     * background, or white if there is none, before the view itself, so transparent areas come out
     * filled.
     */
    private Bitmap getBitmapFromView(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable =view.getBackground();
        if (bgDrawable!=null)
            bgDrawable.draw(canvas);
        else
            canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return returnedBitmap;
    }
    //---Async Task-------------------

    private class GetSeoData extends AsyncTask<String, String, String> {

        /**
         * Shows a modal dialog that neither back nor outside touches can dismiss, blocking the
         * screen while the request runs.
         */
        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(PostView.this);
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... voids) {

            try {

                // Builds an application/x-www-form-urlencoded body, e.g. ids 12 and 34 give
                // "seo_id=12&seo_post_id=34"; encoding keeps characters such as '&' in an id from
                // splitting the fields.
                String data = URLEncoder.encode("seo_id", "UTF-8") + "=" + URLEncoder.encode(SEO_ID, "UTF-8");
                data += "&" + URLEncoder.encode("seo_post_id", "UTF-8") + "=" + URLEncoder.encode(POST, "UTF-8");
                System.out.print("POST DATA ID : " + data);
                URL url = new URL(url1);
                URLConnection conn = url.openConnection();
                // Enabling output makes the connection send the written body; for an HTTP URL this
                // turns the request into a POST.
                conn.setDoOutput(true);
                OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
                wr.write(data);
                wr.flush();

                // Reading the input stream completes the exchange; each line is re-joined with
                // "\n", so the text ends with a trailing newline.
                BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                StringBuilder sb = new StringBuilder();
                String line = null;
                while ((line = reader.readLine()) != null) {
                    sb.append(line + "\n");
                }
                wr.close();
                reader.close();

                String text = sb.toString();
                System.out.print("Post Data " + text);
                // Success and failure both end in finalMessage; any exception passes an empty
                // string, which selects the "couldn't get json" branch.
                finalMessage(text);

            } catch (Exception e) {
                e.printStackTrace();
                finalMessage("");
            }
            progressDialog.dismiss();
            return null;

        }

        /**
         * Runs on the background thread, so it stores the text and parsed fields and posts toasts
         * through runOnUiThread rather than touching views directly.
         */
        void finalMessage(String server_response) {
            System.out.println(" *****  *****   *****   JSON RESPONSE STRING : " + server_response);
            response = server_response;

            // An empty string is the failure signal from doInBackground.
            if (!server_response.equals("")) {
                try {
                    JSONObject jsonObj = new JSONObject(server_response);
                    // A reply without an "All_Post" array, or one that is not a JSON object,
                    // throws JSONException and ends in the parsing-error toast.
                    JSONArray contacts = jsonObj.getJSONArray("All_Post");

                    // looping through all posts
                    for (int i = 0; i < contacts.length(); i++) {
                        JSONObject c = contacts.getJSONObject(i);
                        stype = c.getString("seo_PostType");
                        stitle = c.getString("seo_post_title");
                        sdes = c.getString("seo_post_content");
                        // An empty image string never overwrites simg, so it stays null on a first
                        // load and the image view is later hidden.
                        if(!c.getString("seo_post_image").equals("")){
                            simg = c.getString("seo_post_image");
                        }
                        spath = c.getString("seo_post_path");
                        stag = c.getString("tagone");
                        // getString throws if a key is missing, which aborts the loop; fields
                        // assigned before that key keep their new values.
                        soffactamt = c.getString("offer_act_amount");
                        soffamt = c.getString("offer_off_amount");
                        soffexpdate = c.getString("offer_exp_date");
                        sstoreamt = c.getString("store_amount");
                        seventloc = c.getString("event_location");
                        sevntstime = c.getString("event_start_time");
                        seventendtime = c.getString("event_end_time");
                        sday = c.getString("seo_post_day");
                        sdate = c.getString("seo_post_date");
                        stime = c.getString("seo_post_time");
                        sview = c.getString("seo_post_views");
                    }

                } catch (final JSONException e) {
                    Log.e(TAG, "Json parsing error: " + e.getMessage());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(PostView.this, "Json parsing error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    });

                }

            } else {
                Log.e(TAG, "Couldn't get json from server.");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(PostView.this, "Couldn't get json from server. Check LogCat for possible errors!", Toast.LENGTH_LONG).show();
                    }
                });

            }

        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            tvtitle.setText(stitle);
            tvdes.setText(sdes);
            tvtag.setText(stag);
            tvday.setText(sday);
            tvdate.setText(sdate);
            tvtime.setText(stime);
            tvview.setText(sview);
            tvpostpath.setText(spath);

            // Show lifts the description's line limit and swaps itself for the hide button; hide
            // restores the five-line limit and swaps back.
            show.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    System.out.println("Show button");
                    show.setVisibility(view.INVISIBLE);
                    hide.setVisibility(view.VISIBLE);
                    tvdes.setMaxLines(Integer.MAX_VALUE);
                }
            });
            hide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    System.out.println("Hide button");
                    hide.setVisibility(view.INVISIBLE);
                    show.setVisibility(view.VISIBLE);
                    tvdes.setMaxLines(5);
                }
            });

            // The image view is shown only when an image URL was parsed; Picasso fetches it
            // asynchronously into the view.
            if (simg != null) {
                post_imageview.setVisibility(View.VISIBLE);
                Picasso.with(PostView.this).load(simg).into(post_imageview);
            } else {
                post_imageview.setVisibility(View.GONE);
            }

            // Type matching accepts only the lowercase or capitalised spelling; any other value
            // reveals no type-specific section, leaving the layout's initial visibility.
            if ("offer".equals(stype) || "Offer".equals(stype)) {
                offer.setVisibility(View.VISIBLE);
                offexpdate.setText(soffexpdate);
                tvactamt.setText(soffactamt);
                tvoffamt.setText(soffamt);
            }
            if ("store".equals(stype) || "Store".equals(stype)) {
                store.setVisibility(View.VISIBLE);
                tvstoreamt.setText(sstoreamt);
            }

            if ("event".equals(stype) || "Event".equals(stype)) {
                event.setVisibility(View.VISIBLE);
                tveventloc.setText(seventloc);
                tvevntsarttime.setText(sevntstime);
                tvevntendtime.setText(seventendtime);
            }

            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Chooses an image-plus-text share when an image URL exists, otherwise a
                    // text-only share.
                    Intent sharingIntent = new Intent();
                    if (simg != null) {
                        // Captures the image view as currently drawn instead of downloading the
                        // image again, so the shared picture is whatever has loaded by the time of
                        // the click.
                        Bitmap bitmap = getBitmapFromView(post_imageview);
                        try {
                            // Every share writes to the same file in the external cache directory,
                            // replacing the previous capture; making it world-readable lets the
                            // receiving app open it through the file URI.
                            File file = new File(getExternalCacheDir(),"PostImage.png");
                            FileOutputStream fOut = new FileOutputStream(file);
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                            fOut.flush();
                            fOut.close();
                            file.setReadable(true, false);
                            final Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                            // The caption text travels alongside the image stream, built from the
                            // same title, description and path as the text-only share.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            String shareBody = "Clients Now"+"\n"+"Post Title : "+stitle+"\n"+"Description :  "+sdes+"\n"+"Post Path : "+spath+"\n";
                            intent.putExtra(android.content.Intent.EXTRA_TEXT,shareBody);
                            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                            intent.setType("image/*");
                            startActivity(Intent.createChooser(intent, "Share image via"));
                        }catch (Exception e){
                            e.printStackTrace();
                            Toast.makeText(PostView.this, "The post could not be shared", Toast.LENGTH_LONG).show();
                        }
                    } else if (simg == null) {
                        // Text-only share with the post's title, description and path, offered
                        // through a chooser titled "Send".
                        sharingIntent.setAction(Intent.ACTION_SEND);
                        sharingIntent.setType("text/plain");
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, "Clients Now"+"\n"+"Post Title : "+stitle+"\n"+"Description :  "+sdes+"\n"+"Post Path : "+spath+"\n");
                        startActivity(Intent.createChooser(sharingIntent, "Send"));
                    }
                }
            });
        }
    }

}
