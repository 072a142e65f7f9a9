/*
 * Shows the business name and tag line from the model last saved through PrefUtils, read once when
 * the screen is created.
 */
package lorveno.in.co.clientsnowback.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import lorveno.in.co.clientsnowback.R;
import lorveno.in.co.clientsnowback.model.webModel;
import lorveno.in.co.clientsnowback.network.PrefUtils;

public class ManageOne extends AppCompatActivity  {

    TextView name,tag;
    webModel wm;

    Button back;
    Fragment fragment;
    View view;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_one);

        setTitle("Business Default");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        name=(TextView)findViewById(R.id.busname);
        tag=(TextView)findViewById(R.id.bustag);
        // ManageWebSite's background task fetches and saves this model, so opening this screen
        // before that task finishes shows values from an earlier save.
        wm=PrefUtils.getWebModelInfo();
        name.setText(wm.getBname());
        tag.setText(wm.getBtag());

    }
}
