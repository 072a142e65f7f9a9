/*
 * Shows the business address, city and country from the model saved through PrefUtils, read once
 * at creation.
 */
package lorveno.in.co.clientsnowback.fragments;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import lorveno.in.co.clientsnowback.R;
import lorveno.in.co.clientsnowback.model.webModel;
import lorveno.in.co.clientsnowback.network.PrefUtils;

public class ManageThree extends AppCompatActivity {
    TextView address,city,contry;
    webModel wm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("Business Locality");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_manage_three);

        address=(TextView)findViewById(R.id.busadd);
        city=(TextView)findViewById(R.id.buscity);
        contry=(TextView)findViewById(R.id.buscountry);
        wm= PrefUtils.getWebModelInfo();

        // The values come from the seo_address, seo_city and seo_country keys of the server reply,
        // which ManageWebSite's background task copies into the model.
        address.setText(wm.getBadd());
        city.setText(wm.getBcity());
        contry.setText(wm.getBcontry());
    }
}
