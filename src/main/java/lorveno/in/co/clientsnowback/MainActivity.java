/*
 * Hosts every screen but one as a fragment in content_frame. onCreate fills the frame once on a
 * first start. Each options menu pick then builds a new fragment instance and swaps it in, except
 * nav_manage, which starts the ManageWebSite activity instead.
 */
package lorveno.in.co.clientsnowback;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import lorveno.in.co.clientsnowback.fragments.AllPost;
import lorveno.in.co.clientsnowback.fragments.BusinessEnquiry;
import lorveno.in.co.clientsnowback.fragments.ClnExclusive;
import lorveno.in.co.clientsnowback.fragments.Dashboard;
import lorveno.in.co.clientsnowback.fragments.Faq;
import lorveno.in.co.clientsnowback.fragments.LogoUpdate;
import lorveno.in.co.clientsnowback.fragments.ManageWebSite;

/**
 * The start: shows the Dashboard in content_frame, and its options menu reaches every screen.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Holds the last fragment picked from the menu; each pick overwrites it with a new instance,
     * so no screen state is reused.
     */
    Fragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // On recreation the fragment manager restores the shown fragment itself, so adding a
        // Dashboard here as well would put a second one in the frame.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, new Dashboard(), Dashboard.FRAGMENT_TAG).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_dashboard: fragment = new Dashboard(); break;
            case R.id.nav_cln: fragment = new ClnExclusive(); break;
            case R.id.nav_logo: fragment = new LogoUpdate(); break;
            case R.id.nav_faq: fragment = new Faq(); break;
            case R.id.nav_posts: fragment = new AllPost(); break;
            case R.id.nav_enquiries: fragment = new BusinessEnquiry(); break;
            case R.id.nav_manage:
                startActivity(new Intent(this, ManageWebSite.class));
                return true;
            // Ids not handled above, such as the up button, fall through to the default handling.
            default: return super.onOptionsItemSelected(item);
        }
        // The fragment is replaced without being added to the back stack, so Back leaves the
        // activity rather than returning to the previous screen.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
        return true;
    }
}
