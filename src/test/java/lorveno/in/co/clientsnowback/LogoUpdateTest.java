/*
 * Drives the LogoUpdate screen from the main menu. The tests cover the storage permission request,
 * the JPEG chooser, showing the picked image and its name, and submit with a pick, without one,
 * and when the back end refuses or the network is down. choose grants storage before the tap so
 * the chooser opens directly, then answers it with PICKED.
 */
package lorveno.in.co.clientsnowback;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import lorveno.in.co.clientsnowback.fragments.Dashboard;
import lorveno.in.co.clientsnowback.fragments.LogoUpdate;

/**
 * Native graphics give bitmaps real pixels, so the decoded width of the uploaded file can be
 * compared with the shown one.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LogoUpdateTest extends AppTest {
    /**
     * The name shown for a pick is this URI's last segment, shop-logo.jpg.
     */
    static final Uri PICKED = Uri.parse("content://media/external/images/media/shop-logo.jpg");

    MainActivity openLogo(String account) {
        MainActivity activity = start(account);
        shadowOf(activity).clickMenuItem(R.id.nav_logo);
        settle();
        return activity;
    }

    /** Grants storage, taps the logo button and answers the chooser as a gallery would, with a content URI. */
    ShadowActivity.IntentForResult choose(MainActivity activity, int result) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        activity.findViewById(R.id.logobtn).performClick();
        // With the permission already granted, the first activity started is the chooser rather
        // than a permission request.
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(chooser.intent, result, new Intent().setData(PICKED));
        return chooser;
    }

    @Test
    public void theTapAsksForStorageFirstThenOpensAJpegChooserAndShowsThePick() {
        MainActivity activity = openLogo(ACCOUNT);
        // No permission is granted yet, so the tap must ask for both storage permissions, which
        // Robolectric records as a started REQUEST_PERMISSIONS activity.
        activity.findViewById(R.id.logobtn).performClick();
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivityForResult().intent.getAction());

        ImageView logo = (ImageView) activity.findViewById(R.id.logoview);
        Object placeholder = logo.getDrawable();
        Intent chooser = choose(activity, Activity.RESULT_OK).intent;
        // The chooser wraps the real pick intent, which must ask for JPEG content.
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/jpeg", pick.getType());
        assertEquals("shop-logo.jpg", text(activity.getWindow().getDecorView(), R.id.logoname));
        assertNotSame(placeholder, logo.getDrawable());
    }

    @Test
    public void aCancelledPickChangesNothing() {
        MainActivity activity = openLogo(ACCOUNT);
        ImageView logo = (ImageView) activity.findViewById(R.id.logoview);
        Object placeholder = logo.getDrawable();
        choose(activity, Activity.RESULT_CANCELED);
        // A cancelled result must leave the very same placeholder drawable and an empty name.
        assertEquals(placeholder, logo.getDrawable());
        assertEquals("", text(activity.getWindow().getDecorView(), R.id.logoname));
    }

    @Test
    public void submitUploadsThePickedJpegAndGoesToTheDashboard() throws Exception {
        MainActivity activity = openLogo(ACCOUNT);
        choose(activity, Activity.RESULT_OK);
        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.logoview)).getDrawable()).getBitmap();
        activity.findViewById(R.id.submitbtn).performClick();
        settle();
        assertEquals("Logo updated (shop-logo.jpg)", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(activity) instanceof Dashboard);
        // One back-stack entry means submit moved to the Dashboard with addToBackStack, unlike
        // menu picks, which never add one.
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
        // The back end keeps the upload as the account id plus .jpg under stubs/run/logos. Its
        // decoded width, equal to the shown bitmap's, shows that the file sent is the picked
        // image.
        byte[] kept = Files.readAllBytes(Paths.get("stubs/run/logos", ACCOUNT + ".jpg"));
        assertEquals(shown.getWidth(), BitmapFactory.decodeByteArray(kept, 0, kept.length).getWidth());
    }

    @Test
    public void submitBeforeAPickSendsNothing() {
        MainActivity activity = openLogo(ACCOUNT);
        activity.findViewById(R.id.submitbtn).performClick();
        settle();
        assertEquals("Choose a logo first", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(activity) instanceof LogoUpdate);
    }

    @Test
    public void aRefusedOrFailedUploadShowsWhyAndStaysOnTheLogoScreen() {
        MainActivity activity = openLogo(UNKNOWN_ACCOUNT);
        choose(activity, Activity.RESULT_OK);
        activity.findViewById(R.id.submitbtn).performClick();
        settle();
        // The server's refusal for an unknown id surfaces as its own message.
        assertEquals("No account with this id", ShadowToast.getTextOfLatestToast());
        // The second tap reuses the same pick, so the only change is the refused connection, which
        // must read as Network error.
        offline(() -> {
            activity.findViewById(R.id.submitbtn).performClick();
            settle();
        });
        assertEquals("Network error", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(activity) instanceof LogoUpdate);
    }
}
