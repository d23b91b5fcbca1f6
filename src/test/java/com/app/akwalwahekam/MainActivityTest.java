/*
 * Tests the launcher list. Row 1 must show Plato's name, description, life span, "4" in the third
 * text view and a favourites count of "0". The info button must show the name and biography, and
 * tapping the row must open the sayings screen at saying 0. A heart tapped there must raise only
 * Plato's count once the list screen resumes. The all-favourites menu item must start AllFave.
 */
package com.app.akwalwahekam;

import static com.app.akwalwahekam.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void rowsShowEachPhilosopherAndOpenTheirScreens() {
        ActivityController<MainActivity> controller = startMain();
        MainActivity main = controller.get();
        ListView list = main.findViewById(R.id.main_list);
        assertEquals(3, list.getAdapter().getCount());
        View row = row(list, 1);
        assertEquals("أفلاطون", text(row, R.id.single_adapter_textview));
        assertEquals("فيلسوف يوناني، تلميذ سقراط ومؤسس الأكاديمية", text(row, R.id.single_adapter_textview1));
        assertEquals("427 - 347 ق.م", text(row, R.id.single_adapter_textview2));
        assertEquals("4", text(row, R.id.single_adapter_textview3));
        assertEquals("0", text(row, R.id.single_adapter_textview4));

        row.findViewById(R.id.imageButton_info).performClick();
        // The dialog message is the name, a blank line, and then the biography.
        assertEquals("أفلاطون\n\n" + MainActivity.biographies[1], shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        row.performClick();
        Hekam_Text sayings = startNext(main, Hekam_Text.class).get();
        assertEquals(SAYINGS[1][0], text(sayings.getWindow().getDecorView(), R.id.textView2j));

        // A favourite liked there shows in the count when the list screen shows again.
        sayings.findViewById(R.id.share2j).performClick();
        // Pausing and resuming reruns onResume, which rebuilds the adapter and so re-reads each
        // preferences file.
        controller.pause().resume();
        assertEquals("1", text(row(list, 1), R.id.single_adapter_textview4));
        assertEquals("0", text(row(list, 0), R.id.single_adapter_textview4));

        shadowOf(main).clickMenuItem(R.id.all_favorites);
        // Used only to assert that the started activity is AllFave; startNext throws otherwise.
        startNext(main, AllFave.class);
    }
}
