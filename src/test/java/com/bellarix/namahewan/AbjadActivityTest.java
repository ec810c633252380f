/*
 * Robolectric tests of the letter grid screen. Each test opens a fresh AbjadActivity and lets the
 * main looper run so the grid is laid out. It then checks the cards read from the database, the
 * pixel spacing between columns, and the screens that a card tap, Mulai, Kembali and Back start.
 * Started screens are read from the shadow's record of started intents, and each such action must
 * also finish the grid.
 */
package com.bellarix.namahewan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The letter grid: its cards from the database, a tap on a card, Mulai, Kembali and Back.
 */
@RunWith(RobolectricTestRunner.class)
public class AbjadActivityTest extends HostTest {

    /**
     * setup runs create, start and resume; idling the main looper then runs posted work, so the
     * cards are laid out before the tests read them through getChildAt.
     */
    private AbjadActivity open() {
        AbjadActivity grid = Robolectric.buildActivity(AbjadActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return grid;
    }

    /**
     * Reads the text of one TextView inside a card. If the card has no view with that id,
     * findViewById yields null and getText throws.
     */
    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheTwentySixRowsAsCardsInThreeColumns() {
        RecyclerView grid = (RecyclerView) open().findViewById(R.id.recycler_view);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        RecyclerView.Adapter adapter = grid.getAdapter();
        assertEquals(26, adapter.getItemCount());
        View first = grid.getChildAt(0);
        assertEquals("1 A Ayam", text(first, R.id.abjadId) + " " + text(first, R.id.abjad) + " " + text(first, R.id.namaHewan));
        // The last row is bound into a holder made by hand, because getChildAt only reaches cards
        // that are laid out, and 26 rows in three columns need not all fit on screen; position 25
        // is the 26th row.
        RecyclerView.ViewHolder last = adapter.createViewHolder(grid, 0);
        adapter.bindViewHolder(last, 25);
        assertEquals("26 Z Zebra", text(last.itemView, R.id.abjadId) + " " + text(last.itemView, R.id.abjad) + " " + text(last.itemView, R.id.namaHewan));
    }

    /** At xxhdpi the 10dp gap is 30px, which the decoration shares out to the pixel. */
    @Test
    @Config(qualifiers = "xxhdpi")
    public void gapsLeaveEveryColumnTheSameWidth() {
        RecyclerView grid = (RecyclerView) open().findViewById(R.id.recycler_view);
        View left = grid.getChildAt(0), middle = grid.getChildAt(1), right = grid.getChildAt(2);
        assertEquals(left.getWidth(), middle.getWidth());
        assertEquals(left.getWidth(), right.getWidth());
        // There are 30px on every side, so four gaps run across three columns: grid width = 3 ×
        // card width + 4 × 30. For a grid 1080px wide, each card is (1080 − 120) / 3 = 320px.
        assertEquals(30, left.getLeft());
        assertEquals(30, middle.getLeft() - left.getRight());
        assertEquals(30, right.getLeft() - middle.getRight());
        assertEquals(30, grid.getWidth() - right.getRight());
        assertEquals(30, left.getTop());
        assertEquals(30, grid.getChildAt(3).getTop() - left.getBottom());
    }

    @Test
    public void aTapOnACardOpensItsLetter() {
        AbjadActivity screen = open();
        RecyclerView grid = (RecyclerView) screen.findViewById(R.id.recycler_view);
        View card = grid.getChildAt(4);
        // The touch point is the card's centre in the grid's own coordinates, which is where
        // findChildViewUnder looks for a child.
        float x = (card.getLeft() + card.getRight()) / 2f, y = (card.getTop() + card.getBottom()) / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up 50ms apart at the same point make a tap, not a long press.
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(HurufActivity.class.getName(), started.getComponent().getClassName());
        // Child 4 is the fifth card, which holds letter id 5; the id travels as a string in the
        // idas extra.
        assertEquals("5", started.getStringExtra("idas"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void mulaiOpensLetterOneAndKembaliAndBackTheMainMenu() {
        AbjadActivity screen = open();
        screen.findViewById(R.id.mulai).performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(HurufActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("1", started.getStringExtra("idas"));
        assertTrue(screen.isFinishing());

        // A new screen is opened for each case because the previous one is already finishing.
        screen = open();
        screen.findViewById(R.id.kembali).performClick();
        assertEquals(MainActivity.class.getName(), next(screen));
        assertTrue(screen.isFinishing());

        screen = open();
        screen.onBackPressed();
        assertEquals(MainActivity.class.getName(), next(screen));
        assertTrue(screen.isFinishing());
    }
}
