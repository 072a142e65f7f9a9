/*
 * Checks, through Robolectric, how MainActivity's posts and enquiries lists show their rows, how
 * tapping a post opens it in PostView, how the description expands and collapses, and which share
 * intents are built. row opens the activity once per test and selects the navigation item only on
 * that first call, so later calls reuse the same screen and list. open taps a posts row and builds
 * PostView from the intent that tap started. sharedFrom reads the chooser a share tap left on an
 * activity. Expected texts and visibilities come from the fixed account data that start loads.
 */
package lorveno.in.co.clientsnowback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;

import lorveno.in.co.clientsnowback.fragments.PostView;

public class PostsTest extends AppTest {
    /**
     * Null at the start of every test, because JUnit 4 makes a fresh instance per test method, so
     * the first row call opens the screen.
     */
    MainActivity main;

    /**
     * Scrolls to position and settles before the lookup, because RecyclerView binds holders only
     * for rows near the viewport and findViewHolderForAdapterPosition returns null for an unbound
     * row. menuItem counts only on the first call, and each test passes the same item every time.
     */
    View row(int menuItem, int list, int position) {
        if (main == null) {
            main = start(ACCOUNT);
            shadowOf(main).clickMenuItem(menuItem);
            settle();
        }
        RecyclerView rows = (RecyclerView) shown(main).getView().findViewById(list);
        rows.scrollToPosition(position);
        settle();
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    PostView open(int position) {
        // linclik is the tap target that starts PostView. Building the activity from that started
        // intent with setup() runs create, start and resume, so its views are filled before they
        // are read.
        row(R.id.nav_posts, R.id.rvposts, position).findViewById(R.id.linclik).performClick();
        PostView post = Robolectric.buildActivity(PostView.class, shadowOf(main).getNextStartedActivity()).setup().get();
        settle();
        return post;
    }

    /** The chooser that the activity started last, checked for the post's title and path; its share intent. */
    static Intent sharedFrom(Activity activity, String title, String path) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual share intent as its EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        // The whole shared text is the assertion message, so a failure shows what was sent.
        assertTrue(text, text.contains("Post Title : " + title) && text.contains("Post Path : " + path));
        return share;
    }

    @Test
    public void theListShowsEachPostAndHidesMissingImages() {
        String[] titles = {"Weekend cake offer", "Sourdough loaf", "Baking class", "New opening hours"};
        // Expected ivimgseo visibility per row, parallel to titles; rows 1 and 2 are the posts
        // without an image.
        int[] image = {View.VISIBLE, View.GONE, View.GONE, View.VISIBLE};
        for (int i = 0; i < titles.length; i++) {
            View row = row(R.id.nav_posts, R.id.rvposts, i);
            assertEquals(titles[i], text(row, R.id.tvTitle));
            assertEquals(image[i], row.findViewById(R.id.ivimgseo).getVisibility());
        }
        // Fetching row 2 again only scrolls, since main is already set.
        assertEquals("2026-12-16", text(row(R.id.nav_posts, R.id.rvposts, 2), R.id.tvDate));
        // A count of 4 confirms the list holds exactly the four rows checked above.
        assertEquals(4, ((RecyclerView) shown(main).getView().findViewById(R.id.rvposts)).getAdapter().getItemCount());
    }

    @Test
    public void tappingARowOpensThatPostWithTheSectionOfItsType() {
        PostView offer = open(0);
        View view = offer.getWindow().getDecorView();
        assertEquals("Weekend cake offer", text(view, R.id.tvpostTitle));
        assertEquals("Twenty percent off every celebration cake ordered for Saturday or Sunday.", text(view, R.id.tvpostdes));
        // details and ids are parallel arrays compared index by index, so they must change
        // together.
        String[] details = {"cakes", "Monday", "2026-12-14", "09:30", "120", "sunrisebakery.example/weekend-cake-offer", "2026-12-31", "1000", "800"};
        int[] ids = {R.id.tvpostkeyword, R.id.tvDay, R.id.tvDate, R.id.tvTime, R.id.tvView, R.id.tvpostpath, R.id.tvoffexpdate, R.id.tvoffactamt, R.id.tvoffamt};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(details[i], text(view, ids[i]));
        }
        // An offer post shows only the offer section; rows 1 and 2 are a store post and an event
        // post and show only their own sections.
        assertSections(offer, View.VISIBLE, View.GONE, View.GONE);

        PostView store = open(1);
        assertSections(store, View.GONE, View.VISIBLE, View.GONE);
        assertEquals("150", text(store.getWindow().getDecorView(), R.id.tvstoreamt));
        // Row 1 has no image in the list either, so its image view is gone here too.
        assertEquals(View.GONE, store.findViewById(R.id.viewimg).getVisibility());

        PostView event = open(2);
        assertSections(event, View.GONE, View.GONE, View.VISIBLE);
        assertEquals("12 Market Road", text(event.getWindow().getDecorView(), R.id.tvposteventloc));
        assertEquals("2026-12-20 13:00", text(event.getWindow().getDecorView(), R.id.tvpostevend));
    }

    static void assertSections(PostView post, int offer, int store, int event) {
        assertEquals(offer, post.findViewById(R.id.offer).getVisibility());
        assertEquals(store, post.findViewById(R.id.store).getVisibility());
        assertEquals(event, post.findViewById(R.id.event).getVisibility());
    }

    @Test
    public void showLiftsTheDescriptionsLineLimitAndHideBringsItBack() {
        PostView post = open(1);
        TextView description = (TextView) post.findViewById(R.id.tvpostdes);
        // 5 is the collapsed limit; show lifts it to Integer.MAX_VALUE, meaning unlimited, and
        // reveals hide, and hide restores 5 and reveals show.
        assertEquals(5, description.getMaxLines());
        post.findViewById(R.id.show).performClick();
        assertEquals(Integer.MAX_VALUE, description.getMaxLines());
        assertEquals(View.VISIBLE, post.findViewById(R.id.hide).getVisibility());
        post.findViewById(R.id.hide).performClick();
        assertEquals(5, description.getMaxLines());
        assertEquals(View.VISIBLE, post.findViewById(R.id.show).getVisibility());
    }

    @Test
    public void sharingStartsAChooserWithTheTitleAndPathAndTheImageWhenThereIsOne() {
        // Row 1 has no image, so it shares plain text; rows 0 and 3 have images and share a
        // stream.
        row(R.id.nav_posts, R.id.rvposts, 1).findViewById(R.id.sharepost).performClick();
        assertEquals("text/plain", sharedFrom(main, "Sourdough loaf", "sunrisebakery.example/sourdough-loaf").getType());

        row(R.id.nav_posts, R.id.rvposts, 0).findViewById(R.id.sharepost).performClick();
        assertSharesPng(sharedFrom(main, "Weekend cake offer", "sunrisebakery.example/weekend-cake-offer"));

        // The same share is checked from PostView, whose chooser is started by the post activity
        // rather than by main.
        PostView post = open(3);
        post.findViewById(R.id.sharepostview).performClick();
        assertSharesPng(sharedFrom(post, "New opening hours", "sunrisebakery.example/new-opening-hours"));
    }

    static void assertSharesPng(Intent share) {
        assertEquals("image/*", share.getType());
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // File.length is 0 for a missing file as well as an empty one, so this checks the image
        // was actually written.
        assertTrue(new File(image.getPath()).length() > 0);
    }

    @Test
    public void theEnquiriesListShowsEachEnquiry() {
        // Row 1 is checked field by field with parallel arrays; row 0 is then checked only by its
        // sender, from the same list.
        View row = row(R.id.nav_enquiries, R.id.rvenquiry, 1);
        String[] expected = {"Vikram Shah", "vikram@mail.example", "9822222222", "Is there a place left in the baking class?", "Wednesday", "2026-12-16", "18:05"};
        int[] ids = {R.id.tvenquiry_from, R.id.tvbemail, R.id.tvbmobile, R.id.tvmsg, R.id.tvDay, R.id.tvDate, R.id.tvTime};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(expected[i], text(row, ids[i]));
        }
        assertEquals("Asha Rao", text(row(R.id.nav_enquiries, R.id.rvenquiry, 0), R.id.tvenquiry_from));
    }
}
