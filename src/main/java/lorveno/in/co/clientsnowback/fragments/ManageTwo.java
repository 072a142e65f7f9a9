/*
 * Shows three phone numbers and an email address for the business from the model saved through
 * PrefUtils, read once at creation.
 */
package lorveno.in.co.clientsnowback.fragments;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import lorveno.in.co.clientsnowback.R;
import lorveno.in.co.clientsnowback.model.webModel;
import lorveno.in.co.clientsnowback.network.PrefUtils;

public class ManageTwo extends AppCompatActivity {

    TextView n1,n2,n3,email;
    webModel wm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_two);


        setTitle("Business Contacts");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        n1=(TextView)findViewById(R.id.busn1);
        n2=(TextView)findViewById(R.id.busn2);
        n3=(TextView)findViewById(R.id.busn3);
        email=(TextView)findViewById(R.id.busemail);

        wm= PrefUtils.getWebModelInfo();

        // n1 to n3 take the seo_mobile_1 to seo_mobile_3 values and email takes seo_email, as
        // ManageWebSite copies them into the model.
        n1.setText(wm.getBn1());
        n2.setText(wm.getBn2());
        n3.setText(wm.getBn3());
        email.setText(wm.getBemail());
    }
}
