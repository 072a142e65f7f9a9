/*
 * Checks the ManageWebSite activity started from the main menu. Loading stores the account's
 * details through PrefUtils, and a failed load keeps what was stored before. Each row opens a
 * screen showing those details, and up and back return to MainActivity. open builds ManageWebSite
 * from the very intent MainActivity started, then settles so the load has run.
 */
package lorveno.in.co.clientsnowback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import lorveno.in.co.clientsnowback.adapter.GetWebdetails;
import lorveno.in.co.clientsnowback.fragments.ManageWebSite;
import lorveno.in.co.clientsnowback.model.webModel;
import lorveno.in.co.clientsnowback.network.PrefUtils;

public class ManageWebSiteTest extends AppTest {
    ManageWebSite open(String account) {
        MainActivity main = start(account);
        shadowOf(main).clickMenuItem(R.id.nav_manage);
        // Robolectric only records the started intent, so the activity is built from it here.
        ManageWebSite manage = Robolectric.buildActivity(ManageWebSite.class, shadowOf(main).getNextStartedActivity()).setup().get();
        settle();
        return manage;
    }

    /** Taps a row of ManageWebSite and opens the screen that it starts. */
    Activity row(ManageWebSite manage, int lin) throws Exception {
        manage.findViewById(lin).performClick();
        // The row's click only records an intent; startedScreen builds the named activity so its
        // views can be read.
        return startedScreen(shadowOf(manage).getNextStartedActivity());
    }

    static void assertTexts(Activity screen, int[] ids, String... expected) {
        for (int i = 0; i < ids.length; i++) {
            assertEquals(expected[i], text(screen.getWindow().getDecorView(), ids[i]));
        }
    }

    @Test
    public void loadingSavesTheAccountsDetails() {
        open(ACCOUNT);
        webModel wm = PrefUtils.getWebModelInfo();
        assertEquals("Sunrise Bakery", wm.getBname());
        assertEquals("no", wm.getBd7());
        assertEquals("sunrisebakery.example", wm.getBmaind());
    }

    @Test
    public void aFailedLoadSaysSoAndKeepsTheDetailsSavedBefore() {
        open(ACCOUNT);
        // The second open runs with connections refused, after the first has saved the details, so
        // the stored name must survive the failed load.
        offline(() -> open(ACCOUNT));
        assertEquals("Pleas Check Connection!", ShadowToast.getTextOfLatestToast());
        assertEquals("Sunrise Bakery", PrefUtils.getWebModelInfo().getBname());
    }

    @Test
    public void theAdapterLoaderFillsTheModelItIsGiven() {
        // Drives GetWebdetails directly: view, wm and SEO_ID are set on its fields before execute,
        // and the test reads the same wm back to see it was filled in place.
        GetWebdetails loader = new GetWebdetails();
        loader.view = open(ACCOUNT).findViewById(R.id.lin1);
        loader.wm = new webModel();
        loader.SEO_ID = ACCOUNT;
        loader.execute();
        settle();
        assertEquals("Sunrise Bakery", loader.wm.getBname());
        assertEquals("sunrisebakery.example", loader.wm.getBmaind());
    }

    @Test
    public void eachRowOpensItsScreenShowingTheSavedDetails() throws Exception {
        ManageWebSite manage = open(ACCOUNT);
        // Each row's screen is checked against account 101's values; for example, lin4 fills
        // fourteen time fields, with both Sunday fields reading Holiday.
        assertTexts(row(manage, R.id.lin1), new int[]{R.id.busname, R.id.bustag}, "Sunrise Bakery", "Fresh bread every morning");
        assertTexts(row(manage, R.id.lin2), new int[]{R.id.busn1, R.id.busn2, R.id.busn3, R.id.busemail},
                "9800000001", "9800000002", "9800000003", "hello@sunrisebakery.example");
        assertTexts(row(manage, R.id.lin3), new int[]{R.id.busadd, R.id.buscity, R.id.buscountry}, "12 Market Road", "Pune", "India");
        assertTexts(row(manage, R.id.lin4), new int[]{R.id.mont1, R.id.mont2, R.id.tuet1, R.id.tuet2, R.id.wedt1, R.id.wedt2,
                        R.id.thut1, R.id.thut2, R.id.frit1, R.id.frit2, R.id.satt1, R.id.satt2, R.id.sunt1, R.id.sunt2},
                "07:00", "19:00", "07:00", "19:00", "07:00", "19:00", "07:00", "19:00", "07:00", "19:00", "07:00", "19:00", "Holiday", "Holiday");
        assertTexts(row(manage, R.id.lin5), new int[]{R.id.busfb, R.id.bustw, R.id.buslink, R.id.busgoogle, R.id.busother},
                "https://facebook.example/sunrisebakery", "https://twitter.example/sunrisebakery", "https://linkedin.example/sunrisebakery",
                "https://plus.example/sunrisebakery", "https://sunrise-cakes.example");
        assertTexts(row(manage, R.id.lin6), new int[]{R.id.bussubd1, R.id.busmaind1}, "sunrisebakery.clientsnow.example", "sunrisebakery.example");
        // lin7 and lin8 show no saved details, so only their screens' titles are checked.
        assertEquals("User App", row(manage, R.id.lin7).getTitle().toString());
        assertEquals("Package", row(manage, R.id.lin8).getTitle().toString());
    }

    @Test
    public void upAndBackGoToMainActivity() {
        ManageWebSite manage = open(ACCOUNT);
        shadowOf(manage).clickMenuItem(android.R.id.home);
        assertEquals(MainActivity.class.getName(), shadowOf(manage).getNextStartedActivity().getComponent().getClassName());
        // Back must both finish this activity and start MainActivity, just as up does.
        manage.onBackPressed();
        assertTrue(manage.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(manage).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anUnknownAccountShowsTheToastAndEmptyDetails() throws Exception {
        ManageWebSite manage = open(UNKNOWN_ACCOUNT);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Json parsing error"));
        // The row screens then show empty text, for lin1's name and tag and for lin4's first and
        // last time fields.
        assertTexts(row(manage, R.id.lin1), new int[]{R.id.busname, R.id.bustag}, "", "");
        assertTexts(row(manage, R.id.lin4), new int[]{R.id.mont1, R.id.sunt2}, "", "");
    }
}
