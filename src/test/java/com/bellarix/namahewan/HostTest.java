package com.bellarix.namahewan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;

import org.junit.Before;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Robolectric as the app's host: it is told each sound's length (ten seconds), so that
 * MediaPlayer.create gives a player, and it keeps every player that the screens make.
 */
public abstract class HostTest {

    /**
     * JUnit makes a new test instance per test, so this list starts empty in every test.
     */
    final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void host() {
        // Every source is given a duration of 10000 ms and a preparation delay of 0.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        // Players are added in creation order, and sounds relies on that order for oldest first.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    /** The players of this raw resource, oldest first. */
    List<MediaPlayer> sounds(int rawId) {
        List<MediaPlayer> found = new ArrayList<>();
        for (MediaPlayer player : players) {
            if (shadowOf(player).getSourceResId() == rawId) found.add(player);
        }
        return found;
    }

    static ShadowMediaPlayer.State state(MediaPlayer player) {
        return shadowOf(player).getState();
    }

    /** The screen that this one started, by class name. */
    static String next(Activity from) {
        // This takes the intent off the shadow's queue. Calling it again gives the next one, or
        // fails on null when none is left.
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }
}
