/*
 * Tests the favourites grid of one philosopher, opened from the sayings screen's menu. Setup likes
 * Plato's sayings at indexes 0, 2 and 1, in that order. The tests expect the grid to keep that
 * order and a removal to keep the remaining favourites in order under keys "0" and "1". Go-to must
 * open the sayings screen at the row's saying, and share and copy must use the row's text.
 */
package com.app.akwalwahekam;

import static com.app.akwalwahekam.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.GridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LikedTest {
    private Hekam_Text sayings;
    private Liked liked;
    private GridView grid;

    /** Likes Plato's sayings 1, 3 and 2, in that order, then opens the favourites from the menu. */
    @Before
    public void likeThreeAndOpenFavourites() {
        sayings = openSayings(1).get();
        View heart = sayings.findViewById(R.id.share2j), next = sayings.findViewById(R.id.right_nextj);
        heart.performClick();
        // Two steps forward reach index 2; the later step back returns to index 1.
        next.performClick();
        next.performClick();
        heart.performClick();
        sayings.findViewById(R.id.left_prviosj).performClick();
        heart.performClick();
        shadowOf(sayings).clickMenuItem(R.id.favorate_jokes);
        // Must be called after the menu click, which is what queues the intent that startNext
        // reads.
        liked = startNext(sayings, Liked.class).get();
        grid = liked.findViewById(R.id.gridView1);
    }

    private String cell(int position) {
        return text(row(grid, position), R.id.textView1);
    }

    @Test
    public void showsSavedOrderAndRemoveKeepsTheOthers() {
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals(SAYINGS[1][0], cell(0));
        assertEquals(SAYINGS[1][2], cell(1));
        assertEquals(SAYINGS[1][1], cell(2));

        // Removes the middle row, Plato's saying 2.
        row(grid, 1).findViewById(R.id.liked_removelike).performClick();
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(SAYINGS[1][0], cell(0));
        assertEquals(SAYINGS[1][1], cell(1));
        SharedPreferences plato = liked.getSharedPreferences("plato_favorites", 0);
        assertEquals(2, plato.getAll().size());
        // The remaining favourites are renumbered without a gap, so the old key "2" now sits under
        // "1".
        assertEquals(SAYINGS[1][0], plato.getString("0", null));
        assertEquals(SAYINGS[1][1], plato.getString("1", null));
    }

    @Test
    public void goToOpensTheSayingsScreenAtThatSaying() {
        // Row 1 holds saying index 2, so the sayings screen must open with counter "3".
        row(grid, 1).findViewById(R.id.liked_goto).performClick();
        Hekam_Text opened = startNext(liked, Hekam_Text.class).get();
        assertEquals(SAYINGS[1][2], text(opened.getWindow().getDecorView(), R.id.textView2j));
        assertEquals("3", text(opened.getWindow().getDecorView(), R.id.jokenumbj));
    }

    @Test
    public void shareAndCopyUseTheRowsText() {
        View row = row(grid, 2);
        row.findViewById(R.id.liked_share).performClick();
        assertEquals(SAYINGS[1][1], sharedText(liked));
        row.findViewById(R.id.liked_copy).performClick();
        assertEquals(SAYINGS[1][1], clipboardText());
    }
}
