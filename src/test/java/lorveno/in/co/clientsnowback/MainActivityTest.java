/*
 * Covers MainActivity's menu and the screens that show loaded data: the Dashboard counters for a
 * known and an unknown account, the ClnExclusive switches and the FAQ list. Each test starts the
 * app, opens a screen through the menu and calls settle, so its load has finished before views are
 * read.
 */
package lorveno.in.co.clientsnowback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import lorveno.in.co.clientsnowback.fragments.AllPost;
import lorveno.in.co.clientsnowback.fragments.BusinessEnquiry;
import lorveno.in.co.clientsnowback.fragments.ClnExclusive;
import lorveno.in.co.clientsnowback.fragments.Dashboard;
import lorveno.in.co.clientsnowback.fragments.Faq;
import lorveno.in.co.clientsnowback.fragments.LogoUpdate;
import lorveno.in.co.clientsnowback.fragments.ManageWebSite;

public class MainActivityTest extends AppTest {
    @Test
    public void startsOnTheDashboardAndTheMenuReachesEveryScreen() {
        MainActivity activity = start(ACCOUNT);
        assertTrue(shown(activity) instanceof Dashboard);
        // Items and screens pair by index; ending on nav_dashboard checks that returning to the
        // first screen works too.
        int[] items = {R.id.nav_cln, R.id.nav_logo, R.id.nav_faq, R.id.nav_posts, R.id.nav_enquiries, R.id.nav_dashboard};
        Class<?>[] screens = {ClnExclusive.class, LogoUpdate.class, Faq.class, AllPost.class, BusinessEnquiry.class, Dashboard.class};
        for (int i = 0; i < items.length; i++) {
            // Each click must be handled, and settle lets the new fragment's load finish before
            // its class is read.
            assertTrue(shadowOf(activity).clickMenuItem(items[i]));
            settle();
            assertEquals(screens[i], shown(activity).getClass());
        }
        // nav_manage starts an activity rather than replacing the fragment, so it is checked
        // through the started intent.
        shadowOf(activity).clickMenuItem(R.id.nav_manage);
        assertEquals(ManageWebSite.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void dashboardShowsTheAccountsCountersCountingItsPostsAndEnquiries() {
        View view = shown(start(ACCOUNT)).getView();
        // Values pair with ids by index; for account 101, tvpostc must read 4 and tvinq must read
        // 2.
        String[] expected = {"1240", "860", "4", "207", "2", "57", "23", "310"};
        int[] ids = {R.id.tvvis, R.id.tvunqvis, R.id.tvpostc, R.id.tvpostview, R.id.tvinq, R.id.tvsub, R.id.tvreview, R.id.tvnumbercount};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(expected[i], text(view, ids[i]));
        }
    }

    @Test
    public void anUnknownAccountLeavesTheCountersEmptyAndShowsTheToast() {
        View view = shown(start(UNKNOWN_ACCOUNT)).getView();
        // For the unknown account the counters stay as empty strings, and the toast comes from the
        // JSON parse failing.
        assertEquals("", text(view, R.id.tvvis));
        assertEquals("", text(view, R.id.tvpostc));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Json parsing error"));
    }

    @Test
    public void clnExclusiveChecksTheSwitchesTheAccountHasOnAndLocksThemAll() {
        MainActivity activity = start(ACCOUNT);
        shadowOf(activity).clickMenuItem(R.id.nav_cln);
        settle();
        View view = shown(activity).getView();
        int[] ids = {R.id.bbulkemail, R.id.busertrack, R.id.bpayment, R.id.bfbaccount, R.id.bfbpage, R.id.btwaccount, R.id.blinkaccount, R.id.blinkpage};
        // Switch states pair with ids by index; every switch, on or off, must reject clicks.
        boolean[] on = {true, false, true, true, false, false, true, false};
        for (int i = 0; i < ids.length; i++) {
            SwitchCompat flag = (SwitchCompat) view.findViewById(ids[i]);
            assertEquals(on[i], flag.isChecked());
            assertFalse(flag.isClickable());
        }
    }

    @Test
    public void faqShowsSixteenNumberedQuestionsWithAnswers() {
        MainActivity activity = start(ACCOUNT);
        shadowOf(activity).clickMenuItem(R.id.nav_faq);
        settle();
        ListView list = (ListView) shown(activity).getView().findViewById(R.id.lvdemo);
        assertEquals(16, list.getAdapter().getCount());
        // Position 15 is the sixteenth row, so its number reads 16. and its question and answer
        // must both be filled.
        View last = list.getAdapter().getView(15, null, list);
        assertEquals("16.", text(last, R.id.idq));
        assertEquals("HOW CAN SOCIAL MEDIA BE USED FOR SEO?", text(last, R.id.tvque));
        assertFalse(text(last, R.id.tvans).isEmpty());
    }
}
