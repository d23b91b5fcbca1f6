/*
 * Provides helpers that drive the app as a user would and read back what it did. startMain and
 * openSayings launch screens, and startNext checks and launches the activity that a click started.
 * row builds a list row for clicks and reads, while the other helpers read text, a background
 * drawable's resource, shared text and the clipboard.
 */
package com.app.akwalwahekam;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Test helpers that move through the app the way a user does.
 */
class Screens {
    /**
     * Indexed as [philosopher][saying], with the same philosopher order as the main list.
     */
    static final String[][] SAYINGS = new JokeLists().jokes;

    static ActivityController<MainActivity> startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** Taps row {@code position} of the main list and opens the sayings screen it starts. */
    static ActivityController<Hekam_Text> openSayings(int position) {
        MainActivity main = startMain().get();
        // The click only queues a start intent; startNext reads it.
        row(main.findViewById(R.id.main_list), position).performClick();
        return startNext(main, Hekam_Text.class);
    }

    static <T extends Activity> ActivityController<T> startNext(Activity from, Class<T> type) {
        // Takes the oldest started intent off the queue, so each started activity can be read only
        // once.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (!next.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("started " + next.getComponent());
        }
        return Robolectric.buildActivity(type, next).setup();
    }

    static View row(AdapterView<?> list, int position) {
        // A null convertView makes the adapter build a new row on each call; clicks on that row
        // still run the listeners the adapter attached.
        return list.getAdapter().getView(position, null, list);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static int drawableId(View view) {
        // Reports which drawable resource the background was made from, so a test can compare it
        // with R.drawable ids.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /** The text that a share chooser started from {@code from} carries. */
    static String sharedText(Activity from) {
        Intent chooser = shadowOf(from).getNextStartedActivity();
        // The chooser carries the actual send intent as an extra, and that intent holds the text.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    static String clipboardText() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the first item of the current clip; this throws if nothing was copied.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    static void idle() {
        // Runs every task queued on the main looper so posted work happens before a check.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
