/*
 * Tests of the single-letter screen, each opened with its letter id as a string in the idas extra.
 * They check the letter, animal name and picture taken from the database row, and the order and
 * timing of the two spoken sounds, measured on the main looper's clock. They also check navigation
 * to the neighbouring, random, grid and main-menu screens, and the click sound. HostTest records
 * every MediaPlayer created, so sounds(id) lists the players made for one raw resource in order of
 * creation.
 */
package com.bellarix.namahewan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowMediaPlayer.State.STARTED;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.TreeSet;

/**
 * One letter's screen: what it shows and says, and where its buttons lead.
 */
@RunWith(RobolectricTestRunner.class)
public class HurufActivityTest extends HostTest {

    /**
     * The id plus an empty string makes the string extra that the screen reads. setup does not
     * idle the looper, so delayed sounds have not played yet.
     */
    private HurufActivity open(int id) {
        Intent intent = new Intent().putExtra("idas", id + "");
        return Robolectric.buildActivity(HurufActivity.class, intent).setup().get();
    }

    /**
     * Checks that the started screen is another letter screen and returns its id as the string
     * that was passed in idas.
     */
    private static String idOfNext(HurufActivity screen) {
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(HurufActivity.class.getName(), started.getComponent().getClassName());
        return started.getStringExtra("idas");
    }

    @Test
    public void showsTheLetterNameAndPictureAndSaysLetterThenName() {
        HurufActivity screen = open(7);
        assertEquals("G", ((TextView) screen.findViewById(R.id.abjad)).getText().toString());
        assertEquals("Gajah", ((TextView) screen.findViewById(R.id.namaHewan)).getText().toString());
        ImageView picture = (ImageView) screen.findViewById(R.id.imagea);
        assertEquals(R.drawable.gajah, shadowOf(picture.getDrawable()).getCreatedFromResId());
        // Right after setup the letter sound has started, but no player exists yet for the name,
        // which is scheduled for later.
        assertEquals(STARTED, state(sounds(R.raw.g).get(0)));
        assertEquals(0, sounds(R.raw.gajah).size());

        // Advancing the main looper's clock by one second runs the delayed name sound.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(STARTED, state(sounds(R.raw.gajah).get(0)));

        // Each button tap makes a new player, so the second player of each resource is the one to
        // check.
        screen.findViewById(R.id.sabjad).performClick();
        assertEquals(STARTED, state(sounds(R.raw.g).get(1)));
        screen.findViewById(R.id.shewan).performClick();
        assertEquals(STARTED, state(sounds(R.raw.gajah).get(1)));
    }

    @Test
    public void leavingWithinTheFirstSecondDoesNotSayTheOldName() {
        ActivityController<HurufActivity> controller =
                Robolectric.buildActivity(HurufActivity.class, new Intent().putExtra("idas", "7")).setup();
        controller.get().findViewById(R.id.next).performClick();
        // The screen is destroyed before the one-second delay ends, so this passes only if leaving
        // the screen removes the scheduled name sound.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, sounds(R.raw.gajah).size());
    }

    @Test
    public void nextAndPreviousOpenTheNeighboursAndHideAtTheEnds() {
        HurufActivity screen = open(5);
        screen.findViewById(R.id.next).performClick();
        assertEquals("6", idOfNext(screen));
        assertTrue(screen.isFinishing());
        screen = open(5);
        screen.findViewById(R.id.back).performClick();
        assertEquals("4", idOfNext(screen));

        // Letter 1 has no back button and letter 26 has no next button; each check opens its own
        // screen.
        assertEquals(View.INVISIBLE, open(1).findViewById(R.id.back).getVisibility());
        assertEquals(View.VISIBLE, open(1).findViewById(R.id.next).getVisibility());
        assertEquals(View.INVISIBLE, open(26).findViewById(R.id.next).getVisibility());
        assertEquals(View.VISIBLE, open(26).findViewById(R.id.back).getVisibility());
    }

    @Test
    public void acakDrawsEveryLetterFromOneToTwentySix() {
        HurufActivity screen = open(3);
        TreeSet<Integer> drawn = new TreeSet<>();
        // If each draw is uniform, any given letter is missed in 1000 taps with a chance of
        // (25/26)^1000, under 1e-16.
        for (int tap = 0; tap < 1000; tap++) {
            screen.findViewById(R.id.acak).performClick();
            drawn.add(Integer.parseInt(idOfNext(screen)));
        }
        // A set of 26 distinct ints whose least is 1 and greatest is 26 holds exactly 1 to 26, so
        // every id was drawn and none fell outside.
        assertEquals(26, drawn.size());
        assertEquals(1, (int) drawn.first());
        assertEquals(26, (int) drawn.last());
    }

    @Test
    public void pilihHurufAndBackOpenTheGridAndMenuUtamaTheMainMenuWithAClick() {
        HurufActivity screen = open(2);
        screen.findViewById(R.id.pilhuruf).performClick();
        assertEquals(AbjadActivity.class.getName(), next(screen));
        assertTrue(screen.isFinishing());
        assertEquals(STARTED, state(sounds(R.raw.click).get(0)));

        screen = open(2);
        screen.onBackPressed();
        assertEquals(AbjadActivity.class.getName(), next(screen));
        assertTrue(screen.isFinishing());

        screen = open(2);
        screen.findViewById(R.id.menuUtama).performClick();
        assertEquals(MainActivity.class.getName(), next(screen));
        assertTrue(screen.isFinishing());
        // Three exits leave only two click players, so both buttons play the click and Back does
        // not.
        assertEquals(2, sounds(R.raw.click).size());
    }
}
