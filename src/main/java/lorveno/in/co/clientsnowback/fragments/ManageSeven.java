/*
 * Sets up the User App screen with its title and up navigation, then looks up its text view and
 * loads the business model saved through PrefUtils.
 */
package lorveno.in.co.clientsnowback.fragments;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import lorveno.in.co.clientsnowback.R;
import lorveno.in.co.clientsnowback.model.webModel;
import lorveno.in.co.clientsnowback.network.PrefUtils;

public class ManageSeven extends AppCompatActivity {

    webModel wm;
    TextView app;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_seven);


        setTitle("User App");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

       app=(TextView) findViewById(R.id.busuapp);
       wm= PrefUtils.getWebModelInfo();
    }
}
