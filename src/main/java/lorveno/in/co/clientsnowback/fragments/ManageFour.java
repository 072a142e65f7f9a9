/*
 * Shows one row per weekday with an opening and a closing time, filled from the business model
 * last saved through PrefUtils. Each day has its own flag, from getBd1 for Monday to getBd7 for
 * Sunday. Every open day shows the same shared start and end times, while any other day shows the
 * holiday string in both columns. The model is read once in onCreate, so the screen shows whatever
 * ManageWebSite had stored when the screen was opened.
 */
package lorveno.in.co.clientsnowback.fragments;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import lorveno.in.co.clientsnowback.R;
import lorveno.in.co.clientsnowback.model.webModel;
import lorveno.in.co.clientsnowback.network.PrefUtils;

public class ManageFour extends AppCompatActivity {

    /**
     * Two views per day, in Monday-to-Sunday order: the t1 view holds the start time and the t2
     * view holds the end time.
     */
    TextView mont1,mont2,tuet1,tuet2,wedt1,wedt2,thut1,thut2,frit1,frit2,satt1,satt2,sunt1,sunt2;
    /**
     * Raw per-day flags from the model; only the exact string "yes" marks a day as open.
     */
    String mon,tue,wed,thu,fri,sat,sun;
    webModel wm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_four);

        setTitle("Business Timing");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mont1=(TextView)findViewById(R.id.mont1);
        mont2=(TextView)findViewById(R.id.mont2);
        tuet1=(TextView)findViewById(R.id.tuet1);
        tuet2=(TextView)findViewById(R.id.tuet2);
        wedt1=(TextView)findViewById(R.id.wedt1);
        wedt2=(TextView)findViewById(R.id.wedt2);
        thut1=(TextView)findViewById(R.id.thut1);
        thut2=(TextView)findViewById(R.id.thut2);
        frit1=(TextView)findViewById(R.id.frit1);
        frit2=(TextView)findViewById(R.id.frit2);
        satt1=(TextView)findViewById(R.id.satt1);
        satt2=(TextView)findViewById(R.id.satt2);
        sunt1=(TextView)findViewById(R.id.sunt1);
        sunt2=(TextView)findViewById(R.id.sunt2);
        wm= PrefUtils.getWebModelInfo();
        // The numbered getters map to weekdays in order, Bd1 for Monday through Bd7 for Sunday,
        // matching how ManageWebSite fills them from the seo_monday to seo_sunday keys.
        mon=wm.getBd1();
        tue=wm.getBd2();
        wed=wm.getBd3();
        thu=wm.getBd4();
        fri=wm.getBd5();
        sat=wm.getBd6();
        sun=wm.getBd7();
        // A null flag skips the day entirely, so both of its views keep their layout text. The
        // comparison is case-sensitive, so "Yes" or "no" both fall to the holiday branch.
        if(mon!=null) {
            if (mon.equals("yes")) {
                mont1.setText(wm.getBtimes());
                mont2.setText(wm.getBtimeend());
            } else {
                mont1.setText(R.string.holiday);
                mont2.setText(R.string.holiday);
            }
        }
        if(tue!=null) {
            if (tue.equals("yes")) {
                tuet1.setText(wm.getBtimes());
                tuet2.setText(wm.getBtimeend());
            } else {
                tuet1.setText(R.string.holiday);
                tuet2.setText(R.string.holiday);
            }
        }
        if(wed!=null){
            if(wed.equals("yes")){
                wedt1.setText(wm.getBtimes());
                wedt2.setText(wm.getBtimeend());
            }else{
                wedt1.setText(R.string.holiday);
                wedt2.setText(R.string.holiday);
            }
        }
        if(thu!=null) {
            if (thu.equals("yes")) {
                thut1.setText(wm.getBtimes());
                thut2.setText(wm.getBtimeend());
            } else {
                thut1.setText(R.string.holiday);
                thut2.setText(R.string.holiday);
            }
        }
        if(fri!=null){
            if(fri.equals("yes")){
                frit1.setText(wm.getBtimes());
                frit2.setText(wm.getBtimeend());
            }else {
                frit1.setText(R.string.holiday);
                frit2.setText(R.string.holiday);
            }
        }
        if(sat!=null) {
            if (sat.equals("yes")) {
                satt1.setText(wm.getBtimes());
                satt2.setText(wm.getBtimeend());
            } else {
                satt1.setText(R.string.holiday);
                satt2.setText(R.string.holiday);
            }
        }
        if(sun!=null){
            if(sun.equals("yes")){
                sunt1.setText(wm.getBtimes());
                sunt2.setText(wm.getBtimeend());
            }else{
                sunt1.setText(R.string.holiday);
                sunt2.setText(R.string.holiday);
            }
        }
    }
}
