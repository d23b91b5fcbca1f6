/*
 * Launches the app's launcher activity in Robolectric and prints its title and then each list row
 * as one line of text. The launcher class comes from the package's launch intent rather than a
 * fixed class, so the run follows whatever activity the manifest declares.
 */
package com.app.akwalwahekam;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in its host, Robolectric: launches the launcher activity and prints each row of
 * its list. Run with: mvn -q test -Dtest=RunApp
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {
    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Asks the package manager for the launcher intent; its component names the activity to
        // build.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start and resume, so onResume has filled the
        // list.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println(activity.getTitle());
        ListView list = activity.findViewById(R.id.main_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            StringBuilder row = new StringBuilder();
            // Builds a fresh row view from the adapter; its texts are joined with spaces, and trim
            // drops the last space.
            collectTexts(Screens.row(list, i), row);
            System.out.println(row.toString().trim());
        }
    }

    /**
     * Walks the views depth-first and appends every TextView's text in child order; other leaf
     * views add nothing.
     */
    private static void collectTexts(View view, StringBuilder out) {
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append(' ');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
