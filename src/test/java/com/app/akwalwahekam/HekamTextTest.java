/*
 * Tests the sayings screen of one philosopher. It covers stepping forward and back with
 * wrap-around and jumping to a saying through the number-picker dialog. It checks that the heart
 * saves to and removes from only the selected philosopher's preferences file, and that the heart
 * is refreshed after a favourite is removed on the favourites screen and the sayings screen
 * resumes. The last test checks that share and copy in the menu use the saying on screen. Indexes
 * into SAYINGS are 0-based, while the counter on screen is 1-based.
 */
package com.app.akwalwahekam;

import static com.app.akwalwahekam.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HekamTextTest {
    private static void assertShows(Hekam_Text screen, int index) {
        View root = screen.getWindow().getDecorView();
        // The counter shows index + 1, so index 0 must read "1".
        assertEquals(SAYINGS[MainActivity.selectedPosition][index], text(root, R.id.textView2j));
        assertEquals(String.valueOf(index + 1), text(root, R.id.jokenumbj));
    }

    @Test
    public void viewingStepsWrapsAndJumps() {
        Hekam_Text screen = openSayings(2).get();
        assertEquals("مقولات أرسطو", screen.getTitle().toString());
        assertShows(screen, 0);
        // Trace for Aristotle's four sayings: 0, next to 1, back to 0, back wraps to 3, next wraps
        // to 0.
        View next = screen.findViewById(R.id.right_nextj), previous = screen.findViewById(R.id.left_prviosj);

        // The first step waits for the preloaded interstitial to be dismissed, then happens.
        next.performClick();
        assertShows(screen, 1);
        previous.performClick();
        previous.performClick();
        assertShows(screen, 3);
        next.performClick();
        assertShows(screen, 0);

        screen.findViewById(R.id.jokenumbj).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((NumberPicker) dialog.findViewById(R.id.dialog_number_picker)).setValue(3);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the queued main-looper tasks so that any work posted by the dialog button has
        // happened before the check.
        idle();
        assertShows(screen, 2);
    }

    @Test
    public void heartAddsAndRemovesInTheSelectedPhilosophersFile() {
        Hekam_Text screen = openSayings(1).get();
        View heart = screen.findViewById(R.id.share2j);
        assertEquals(R.drawable.ic_action_like, drawableId(heart));

        // The first favourite is saved under key "0", with the saying itself as the value.
        heart.performClick();
        SharedPreferences plato = screen.getSharedPreferences("plato_favorites", 0);
        assertEquals(SAYINGS[1][0], plato.getString("0", null));
        assertEquals(R.drawable.ic_action_heart_liked, drawableId(heart));

        heart.performClick();
        assertEquals(0, plato.getAll().size());
        assertEquals(R.drawable.ic_action_like, drawableId(heart));

        // Likes Plato's saying again to show that it does not reach Socrates' screen or Socrates'
        // file.
        heart.performClick();
        Hekam_Text socrates = openSayings(0).get();
        assertEquals(R.drawable.ic_action_like, drawableId(socrates.findViewById(R.id.share2j)));
        assertEquals(0, socrates.getSharedPreferences("socrates_favorites", 0).getAll().size());
    }

    @Test
    public void heartTurnsPlainWhenTheLastFavouriteIsRemovedOnTheFavouritesScreen() {
        ActivityController<Hekam_Text> controller = openSayings(0);
        Hekam_Text screen = controller.get();
        View heart = screen.findViewById(R.id.share2j);
        heart.performClick();

        shadowOf(screen).clickMenuItem(R.id.favorate_jokes);
        // The pause before the favourites screen and the resume after it mirror leaving and coming
        // back, so the heart must be updated on resume and not only on creation.
        controller.pause();
        Liked liked = startNext(screen, Liked.class).get();
        row(liked.findViewById(R.id.gridView1), 0).findViewById(R.id.liked_removelike).performClick();
        controller.resume();

        assertEquals(R.drawable.ic_action_like, drawableId(heart));
        heart.performClick();
        assertEquals(R.drawable.ic_action_heart_liked, drawableId(heart));
    }

    @Test
    public void menuSharesAndCopiesTheCurrentSaying() {
        Hekam_Text screen = openSayings(1).get();
        // After one step the current saying is index 1, which is what share and copy must use.
        screen.findViewById(R.id.right_nextj).performClick();

        shadowOf(screen).clickMenuItem(R.id.share_icon);
        assertEquals(SAYINGS[1][1], sharedText(screen));
        shadowOf(screen).clickMenuItem(R.id.copt_text);
        assertEquals(SAYINGS[1][1], clipboardText());
    }
}
