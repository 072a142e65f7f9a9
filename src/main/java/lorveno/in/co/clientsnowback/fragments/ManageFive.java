/*
 * Shows the business social links held in the stored web model, one link per text view, on a
 * screen titled "Business Social" with an up button in the action bar.
 */
package lorveno.in.co.clientsnowback.fragments;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import lorveno.in.co.clientsnowback.R;
import lorveno.in.co.clientsnowback.model.webModel;
import lorveno.in.co.clientsnowback.network.PrefUtils;

public class ManageFive extends AppCompatActivity {
    webModel wm;
    TextView fb,tw,linkt,googlew,otherweb;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_five);
        setTitle("Business Social");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        fb = (TextView) findViewById(R.id.busfb);
        tw = (TextView) findViewById(R.id.bustw);
        linkt = (TextView) findViewById(R.id.buslink);
        googlew = (TextView) findViewById(R.id.busgoogle);
        otherweb = (TextView) findViewById(R.id.busother);
        // wm must be loaded before the setText calls below; each link getter fills the view found
        // above under the matching id.
        wm= PrefUtils.getWebModelInfo();
        fb.setText(wm.getBfblink());
        tw.setText(wm.getBtwlink());
        linkt.setText(wm.getBlinklink());
        googlew.setText(wm.getBgooglelink());
        otherweb.setText(wm.getBotherlink());
    }
}
