/*
 * Opens a screen titled "Package" that shows the activity_manage_eightq layout with an up button
 * in the action bar, and loads the stored web model into wm.
 */
package lorveno.in.co.clientsnowback.fragments;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import lorveno.in.co.clientsnowback.R;
import lorveno.in.co.clientsnowback.model.webModel;
import lorveno.in.co.clientsnowback.network.PrefUtils;

public class ManageEight extends AppCompatActivity {
    webModel wm;
    TextView n1,n2,n3,email;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_eightq);
        setTitle("Package");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        wm= PrefUtils.getWebModelInfo();
    }

}
