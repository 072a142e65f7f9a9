/*
 * Shows the business sub-domain and main domain from the model saved through PrefUtils, read once
 * at creation.
 */
package lorveno.in.co.clientsnowback.fragments;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import lorveno.in.co.clientsnowback.R;
import lorveno.in.co.clientsnowback.model.webModel;
import lorveno.in.co.clientsnowback.network.PrefUtils;

public class ManageSix  extends AppCompatActivity {
    TextView sub,main,expdt;
    webModel wm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_six);

        setTitle("Domain Details");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        sub=(TextView)findViewById(R.id.bussubd1);
        main=(TextView)findViewById(R.id.busmaind1);
        expdt=(TextView)findViewById(R.id.busexpdt);

        wm= PrefUtils.getWebModelInfo();

        // These values come from the seo_sub_domain and seo_main_domain keys of the server reply,
        // which ManageWebSite copies into the model.
        sub.setText(wm.getBsubd());
        main.setText(wm.getBmaind());
    }
}
