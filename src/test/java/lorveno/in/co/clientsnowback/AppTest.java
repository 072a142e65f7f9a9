/*
 * Each test holds AsyncTask background work in a paused executor. start saves an account id where
 * the screens read it and launches MainActivity. settle then runs queued work and the main looper
 * in turns, so assertions see loaded screens.
 */
package lorveno.in.co.clientsnowback;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Starts the app as a signed-in device would, against the stand-in back-end. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * 101 is an account the back end knows; 999 is one it does not, which drives the error paths.
     */
    public static final String ACCOUNT = "101", UNKNOWN_ACCOUNT = "999";
    PausedExecutorService executor;

    @Before
    public void pauseAsyncTasks() {
        executor = new PausedExecutorService();
        // Routes each AsyncTask's background work to this executor, where it waits until settle
        // runs it.
        ShadowPausedAsyncTask.overrideExecutor(executor);
    }

    @After
    public void resetAsyncTasks() {
        ShadowPausedAsyncTask.reset();
        // Drops any work the test left queued so it cannot run after the test.
        executor.shutdownNow();
    }

    MainActivity start(String account) {
        // The null name matches the preferences that AllPost and BusinessEnquiry open while their
        // REG_ID field is unassigned.
        RuntimeEnvironment.getApplication().getSharedPreferences((String) null, 0).edit().putString("REG_ID", account).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return activity;
    }

    /** Runs the screens' background work and the main looper until both are quiet. */
    void settle() {
        // Loops because finished background work posts results to the main looper, and main-looper
        // work such as a fragment's onCreateView can queue new tasks. The loop ends when a pass
        // runs none.
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        } while (executor.runAll() > 0);
        // A last idle pass delivers what the final tasks posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Runs the steps with every connection refused, as with the network down. */
    static void offline(Runnable steps) {
        // These proxy settings are JVM-wide, so they are cleared in finally to leave later tests
        // unaffected even if the steps throw.
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", "9");
        try {
            steps.run();
        } finally {
            System.clearProperty("https.proxyHost");
            System.clearProperty("https.proxyPort");
        }
    }

    /** Opens the screen that an app's intent starts, as the system would. */
    static Activity startedScreen(Intent intent) throws Exception {
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
