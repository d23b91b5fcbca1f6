/*
 * Tests the screen that gathers the favourites of all philosophers, reached from the main menu.
 * The first test saves one of Socrates' sayings and two of Aristotle's through the sayings
 * screens. It then expects the grid to list them in philosopher order, then in the order they were
 * saved, and its share and copy buttons to use the tapped row's text. The second test checks that
 * the screen stays open with an empty grid when nothing is saved.
 */
package com.app.akwalwahekam;

import static com.app.akwalwahekam.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AllFaveTest {
    private static AllFave openFromMainMenu() {
        MainActivity main = startMain().get();
        // The click only records the intent, which startNext then checks and turns into a running
        // AllFave.
        shadowOf(main).clickMenuItem(R.id.all_favorites);
        return startNext(main, AllFave.class).get();
    }

    @Test
    public void showsEveryPhilosophersFavouritesAndSharesOrCopiesTheTappedOne() {
        openSayings(0).get().findViewById(R.id.share2j).performClick();
        Hekam_Text aristotle = openSayings(2).get();
        aristotle.findViewById(R.id.share2j).performClick();
        // Moves to Aristotle's second saying, so the next heart tap saves SAYINGS[2][1].
        aristotle.findViewById(R.id.right_nextj).performClick();
        aristotle.findViewById(R.id.share2j).performClick();

        AllFave screen = openFromMainMenu();
        GridView grid = screen.findViewById(R.id.all_fav_grid);
        assertEquals(3, grid.getAdapter().getCount());
        // Row 0 is Socrates' saying and rows 1 and 2 are Aristotle's, in the order they were
        // liked.
        assertEquals(SAYINGS[0][0], text(row(grid, 0), R.id.textView1));
        assertEquals(SAYINGS[2][0], text(row(grid, 1), R.id.textView1));
        assertEquals(SAYINGS[2][1], text(row(grid, 2), R.id.textView1));

        row(grid, 1).findViewById(R.id.liked_share).performClick();
        assertEquals(SAYINGS[2][0], sharedText(screen));
        row(grid, 2).findViewById(R.id.liked_copy).performClick();
        assertEquals(SAYINGS[2][1], clipboardText());
    }

    @Test
    public void opensWithAnEmptyGridWhenNothingIsSaved() {
        AllFave screen = openFromMainMenu();
        assertEquals(0, ((GridView) screen.findViewById(R.id.all_fav_grid)).getAdapter().getCount());
        assertFalse(screen.isFinishing());
    }
}
