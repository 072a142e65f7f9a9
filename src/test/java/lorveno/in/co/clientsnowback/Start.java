/*
 * Walks the app under Robolectric from a script and prints each screen instead of asserting
 * anything. It keeps a current activity and a stack of earlier ones. run starts the account's
 * MainActivity and hands each non-blank step to take, printing after each one. take clicks a
 * matching menu item and a matching view, settles, then either switches to a newly started
 * activity or falls back to the previous one when the current one is finishing. print writes the
 * visible text tree, the menu titles and the latest toast.
 */
package lorveno.in.co.clientsnowback;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.util.ArrayDeque;
import java.util.Deque;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

/**
 * The start (not a test): does the host's part under Robolectric. It opens MainActivity for the
 * account -Daccount on a tall screen, lets it settle and prints what the screen shows; then, for
 * each comma-separated step of -Dsteps, picks the menu item with that title, taps the first view
 * showing that text (or described so), or goes "Back", and prints the screen again.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h2000dp")
public class Start extends AppTest {
    /**
     * The activity that steps act on and print reads; a step replaces it when it starts another
     * activity or finishes this one.
     */
    Activity screen;
    /**
     * Earlier screens, most recent first, which take returns to when the current screen finishes.
     */
    Deque<Activity> back = new ArrayDeque<>();

    @Test
    public void run() throws Exception {
        screen = start(System.getProperty("account", ACCOUNT));
        print();
        // An empty steps property splits into one empty string, which the blank check skips, so
        // only the first screen is printed.
        for (String step : System.getProperty("steps", "").split(",")) {
            if (!step.trim().isEmpty()) {
                take(step.trim());
                print();
            }
        }
    }

    void take(String step) throws Exception {
        System.out.println("> " + step);
        // A title that matches a menu item clicks it, and the view search still runs afterwards,
        // so text that also appears on screen is tapped too.
        Menu menu = menu();
        for (int i = 0; i < menu.size(); i++) {
            if (step.equals(String.valueOf(menu.getItem(i).getTitle()))) {
                shadowOf(screen).clickMenuItem(menu.getItem(i).getItemId());
            }
        }
        View view = find(screen.getWindow().getDecorView(), step);
        // "Back" is tested before the view match, so a view showing "Back" is never tapped.
        if (step.equals("Back")) {
            screen.onBackPressed();
        } else if (view != null) {
            // The match is often a label inside a clickable row, so the loop climbs to the nearest
            // clickable ancestor.
            while (!view.isClickable() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            view.performClick();
        }
        settle();
        // Only one started intent is read per step. One with an explicit component is opened as
        // the next screen; one without, such as a chooser, is only printed.
        Intent started = shadowOf(screen).getNextStartedActivity();
        if (started != null && started.getComponent() != null) {
            // A screen that finished while starting the next one is not kept, so Back skips it.
            if (!screen.isFinishing()) {
                back.push(screen);
            }
            screen = startedScreen(started);
            settle();
        } else {
            if (started != null) {
                System.out.println("[started] " + started);
            }
            // With an empty stack, the finishing screen stays current.
            if (screen.isFinishing() && !back.isEmpty()) {
                screen = back.pop();
            }
        }
    }

    /** The options menu as the screen creates it. */
    Menu menu() {
        // Filling a RoboMenu through the activity's own onCreateOptionsMenu, each time it is
        // called, gives the titles as they stand now.
        RoboMenu menu = new RoboMenu(screen);
        screen.onCreateOptionsMenu(menu);
        return menu;
    }

    /**
     * Depth-first, parent before children, returns the first shown view whose text or content
     * description equals text, or null.
     */
    static View find(View view, String text) {
        boolean shows = view instanceof TextView && text.equals(((TextView) view).getText().toString());
        if (view.isShown() && (shows || text.equals(String.valueOf(view.getContentDescription())))) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    void print() {
        System.out.println("== " + screen.getTitle() + " ==");
        print(screen.getWindow().getDecorView());
        Menu menu = menu();
        for (int i = 0; i < menu.size(); i++) {
            System.out.println("[menu] " + menu.getItem(i).getTitle());
        }
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("[toast] " + ShadowToast.getTextOfLatestToast());
            // Resetting stops the same toast from being printed again with the next screen.
            ShadowToast.reset();
        }
    }

    static void print(View view) {
        // isShown is false if this view or any ancestor is not visible, so a hidden subtree is
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Switches and checkboxes are CompoundButtons, so their checked state is appended as
            // on or off.
            String state = view instanceof CompoundButton ? (((CompoundButton) view).isChecked() ? " [on]" : " [off]") : "";
            System.out.println(((TextView) view).getText() + state);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
