/*
 * Lets the user choose a logo image, shows it with its file name, and uploads it with the stored
 * user id. The logo button runs openImageChooser, and its result arrives in onActivityResult,
 * which decodes the picked image into bitmap and fills the preview and the name. The submit button
 * refuses to send while bitmap is null. Otherwise it starts Postdataonserver, which encodes the
 * shown image, posts it as a form and keeps the reply in jsonStr for uploadStatus to parse on the
 * UI thread. The fields bitmap, imgname, SEO_ID and jsonStr carry data between these steps, so the
 * steps must happen in this order.
 */
package lorveno.in.co.clientsnowback.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import lorveno.in.co.clientsnowback.R;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class LogoUpdate extends Fragment {
    String TAG = "Request";
    /**
     * Serves both as the permission request code and as the chooser request code; onActivityResult
     * accepts only results that carry this code.
     */
    private static final int SELECT_PICTURE=1;
    ImageView viewLogo;
    /**
     * Endpoint that receives the form fields seo_id, logo_image and logo_image_name.
     */
    private String path = "https://api.brightlead.example/android-api/user-update-logo.php";
    String response;
    /**
     * Null until an image is decoded in onActivityResult; the submit listener checks it before any
     * upload starts.
     */
    Bitmap bitmap;
    Uri filePath;
    /**
     * jsonStr holds the raw reply text of the last upload, or null after a failure.
     */
    String encodedImage,uplodimg,jsonStr,img,imgname,fileName;
    Button logocamera,submit;
    public String seo_id,REG_ID,SEO_ID;
    View view;
    Fragment fragment;
    ProgressDialog progressDialog;
    TextView logoname;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view= inflater.inflate(R.layout.fragment_logo_update, container, false);
        getActivity().setTitle("Logo");

        submit = (Button) view.findViewById(R.id.submitbtn);
        logocamera = (Button) view.findViewById(R.id.logobtn);
        viewLogo= (ImageView) view.findViewById(R.id.logoview);
        logoname = (TextView) view.findViewById(R.id.logoname);

        // When no "REG_ID" entry is stored, this falls back to the literal "reg_id", so SEO_ID is
        // never null when URLEncoder encodes it later.
        seo_id = getActivity().getSharedPreferences(REG_ID, Context.MODE_PRIVATE).getString("REG_ID", "reg_id");
        System.out.print("*********///////***@@@@@@@@@@   User Id   @@@@@@@@@@@@@@@ *****/////*****" + seo_id);
        SEO_ID = seo_id;
        logocamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openImageChooser();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Nothing is sent before a logo has been picked and loaded.
                if (bitmap == null) {
                    Toast.makeText(getActivity(), "Choose a logo first", Toast.LENGTH_LONG).show();
                    return;
                }
                // The name sent is whatever the name view shows at submit time, which
                // onActivityResult sets to the picked file's name.
                imgname = logoname.getText().toString();
                // An AsyncTask instance can run only once, so each tap creates a new one.
                new Postdataonserver().execute();

            }
        });
        return view;
    }

    void openImageChooser() {
        try {
            // Without read permission, the method only asks for both storage permissions and opens
            // no chooser, so the user taps again once access is granted.
            if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED
                    ) {

                String[] PERMISSIONS = {
                        android.Manifest.permission.READ_EXTERNAL_STORAGE,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                };
                ActivityCompat.requestPermissions(getActivity(),PERMISSIONS, SELECT_PICTURE);
            } else {
                Intent GalleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // setType clears the data URI set by the constructor, and setAction then replaces
                // ACTION_PICK, so the intent sent is ACTION_GET_CONTENT for JPEG images only.
                GalleryIntent.setType("image/jpeg");
                GalleryIntent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(GalleryIntent, "Select Logo"), SELECT_PICTURE);
            }
        } catch (Exception e) {
            // Failures only print a stack trace, and the screen stays as it was.
            e.printStackTrace();
        }
    }
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled chooser, or a result without a URI, fails this check and leaves the earlier
        // bitmap, preview and name unchanged.
        if (requestCode == SELECT_PICTURE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                filePath = data.getData();
                try {
                    bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), filePath);
                } catch (IOException e) {
                    // The previous logo and name stay in place.
                    e.printStackTrace();
                    Toast.makeText(getActivity(), "The image could not be loaded", Toast.LENGTH_LONG).show();
                    return;
                }
            viewLogo.setImageBitmap(bitmap);
            String name = filePath.getLastPathSegment();
            // Keeps the text after the last slash. A segment such as "pics/logo.jpg" gives
            // "logo.jpg", and one with no slash is kept whole, since lastIndexOf returns -1 and
            // substring then starts at 0.
            fileName = name.substring(name.lastIndexOf("/") + 1,name.length());
            logoname.setText(fileName);
            imgname = fileName;


            }
        }

    public String getStringImage(Bitmap bmp) {
        // Encodes the image currently shown in the preview, which onActivityResult set from
        // bitmap, as JPEG at quality 100; Base64.DEFAULT breaks the output into lines with \n.
        Bitmap bitmap = ((BitmapDrawable)viewLogo.getDrawable()).getBitmap();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] imageBytes = baos.toByteArray();
        encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }
    private class Postdataonserver extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            // The dialog can't be cancelled, so the user cannot dismiss it and tap submit again
            // while the upload runs.
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
            super.onPreExecute();

        }
        @Override
        protected Void doInBackground(Void... params) {
            uplodimg = getStringImage(bitmap);

            img = uplodimg;
            Log.e(TAG, img);
            System.out.println("seo_id " + SEO_ID);
            try {
                // URLEncoder turns the Base64 characters +, / and = and the line breaks into
                // percent escapes, so the server can decode the exact Base64 text. A body looks
                // like seo_id=42&logo_image=...&logo_image_name=logo.jpg.
                String data = URLEncoder.encode("seo_id", "UTF-8") + "=" + URLEncoder.encode(SEO_ID, "UTF-8");
                data += "&" + URLEncoder.encode("logo_image", "UTF-8") + "=" + URLEncoder.encode(img, "UTF-8");
                data += "&" + URLEncoder.encode("logo_image_name", "UTF-8") + "=" + URLEncoder.encode(imgname, "UTF-8");
                System.out.println(img);
                URL url = new URL(path);
                URLConnection conn = url.openConnection();
                // With output enabled, an HTTP connection sends the written form as a POST body.
                conn.setDoOutput(true);
                OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
                wr.write(data);
                wr.flush();
                // Reading the reply is what completes the request. Any IOException lands in the
                // catch, which clears jsonStr so that an earlier reply is not shown again.
                BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                StringBuilder sb = new StringBuilder();
                String line = null;
                // Read Server Response
                while ((line = reader.readLine()) != null) {
                    // Each line gets a \n back, so the text ends with a newline; JSONObject parses
                    // the object and ignores what follows it.
                    sb.append(line + "\n");
                }
                wr.close();
                reader.close();
                String text = sb.toString();
                System.out.println("Text Response from Server : " + text + "Hello");
                jsonStr = text;
            } catch (Exception e) {
                e.printStackTrace();
                jsonStr = null;
            }
            progressDialog.dismiss();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // A failed upload leaves jsonStr null, and uploadStatus then shows "Network error".
            uploadStatus(jsonStr);
        }
    }
    /**
     * Expects a JSON object with the string fields "message" and "success". Only "yes" counts as
     * success: the message is shown, and Dashboard replaces content_frame with this screen kept on
     * the back stack. Any other value only shows the message. Missing fields or non-JSON text are
     * just logged, and no reply (null) shows "Network error".
     */
    private void uploadStatus(String jsonStr) {
        System.out.println(" *****  *****   *****   JSON RESPONSE STRING : " + jsonStr);
        // response keeps the last raw reply, including null after a failed request.
        response = jsonStr;
        if (jsonStr != null) {
            try {
                JSONObject jsonObj = new JSONObject(jsonStr);
                // getString throws JSONException when the field is absent. The catch below only
                // logs it, so no toast appears.
                final String json_response_message = jsonObj.getString("message");
                System.out.println("    *****   Message = " + json_response_message);
                final String json_response_success = jsonObj.getString("success");
                System.out.println("    *****   Success = " + json_response_success);
                // The comparison is exact and case-sensitive, so "Yes" or "true" take the else
                // branch.
                if (json_response_success.equals("yes")) {
                    // onPostExecute already runs on the UI thread, so runOnUiThread runs this
                    // block at once rather than queuing it.
                    getActivity().runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            Toast.makeText(getActivity(), json_response_message, Toast.LENGTH_LONG).show();
                            fragment = new Dashboard();
                            FragmentTransaction transaction = getFragmentManager().beginTransaction();
                            transaction.replace(R.id.content_frame, fragment);
                            transaction.addToBackStack(null);
                            transaction.commit();
                        }
                    });
                } else {
                    getActivity().runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            Toast.makeText(getActivity(), json_response_message, Toast.LENGTH_LONG).show();
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            // This runs directly on the UI thread, since uploadStatus is called from
            // onPostExecute.
            Toast.makeText(getActivity(), "Network error", Toast.LENGTH_LONG).show();
        }
    }
}
