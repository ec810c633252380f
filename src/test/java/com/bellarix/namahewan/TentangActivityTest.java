/*
 * Tests of the about screen and of the behaviour it shares with the grid. They cover looping
 * background music toggled by the soun button along with its icon, and music that pauses and
 * resumes with the screen's lifecycle and ends on destroy. They also cover the Aplikasi Lain link
 * falling back from the store scheme to a web address, the share chooser, the way back to the main
 * menu, and ad banners that stay gone when no ad has loaded.
 */
package com.bellarix.namahewan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowMediaPlayer.State.END;
import static org.robolectric.shadows.ShadowMediaPlayer.State.PAUSED;
import static org.robolectric.shadows.ShadowMediaPlayer.State.STARTED;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/**
 * The about screen, the background music of the grid and the about screen, and the ad banners.
 */
@RunWith(RobolectricTestRunner.class)
public class TentangActivityTest extends HostTest {

    /**
     * Returns the drawable resource id the button's image was made from, which tells the two sound
     * icons apart.
     */
    private static int icon(ImageButton button) {
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void backgroundMusicPlaysTogglesPausesResumesAndIsReleased() {
        // Both screens run the same checks; clearing players at the start of each pass makes index
        // 0 that screen's first music player.
        for (Class<? extends Activity> screenClass : Arrays.asList(AbjadActivity.class, TentangActivity.class)) {
            players.clear();
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(screenClass).setup();
            ImageButton sound = (ImageButton) screen.get().findViewById(R.id.soun);
            MediaPlayer music = sounds(R.raw.bg_sound).get(0);
            assertEquals(STARTED, state(music));
            assertTrue(music.isLooping());
            // While music plays, the icon is sound_off2; after the music is turned off, it is
            // sound_on2.
            assertEquals(R.drawable.sound_off2, icon(sound));

            sound.performClick();
            // Turning the music off releases its player, which leaves it in END, and turning it on
            // again creates a second player instead of reusing the first.
            assertEquals(END, state(music));
            assertEquals(R.drawable.sound_on2, icon(sound));
            sound.performClick();
            music = sounds(R.raw.bg_sound).get(1);
            assertEquals(STARTED, state(music));
            assertEquals(R.drawable.sound_off2, icon(sound));

            // Stopping the screen pauses the music player but keeps it, and the restart brings
            // that same player back to STARTED.
            screen.pause().stop();
            assertEquals(PAUSED, state(music));
            screen.restart().start().resume();
            assertEquals(STARTED, state(music));
            assertEquals(R.drawable.sound_off2, icon(sound));

            // With the music off when the screen stops, resuming does not start it again: the
            // player stays ended and no third player is made.
            sound.performClick();
            screen.pause().stop().restart().start().resume();
            assertEquals(END, state(music));
            assertEquals(2, sounds(R.raw.bg_sound).size());
            assertEquals(R.drawable.sound_on2, icon(sound));

            // Turning the music on again makes a third player, and destroying the screen releases
            // it.
            sound.performClick();
            screen.pause().stop().destroy();
            assertEquals(END, state(sounds(R.raw.bg_sound).get(2)));
        }
    }

    @Test
    public void aplikasiLainOpensTheStorePageOrTheWebPage() {
        TentangActivity screen = Robolectric.buildActivity(TentangActivity.class).setup().get();
        // Robolectric does not check by default whether an intent resolves, so the first tap's
        // market-scheme intent is simply recorded.
        screen.findViewById(R.id.apl).performClick();
        assertEquals(Uri.parse("market://dev?id=DEVELOPER_ID"), shadowOf(screen).getNextStartedActivity().getData());

        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Web";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web, browser);
        // The browser entry lets the web intent resolve, and checkActivities makes Robolectric
        // throw for intents that resolve to nothing, so the market intent fails and the screen
        // falls back to the web address.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        screen.findViewById(R.id.apl).performClick();
        assertEquals(web.getData(), shadowOf(screen).getNextStartedActivity().getData());
    }

    @Test
    public void shareOpensAChooserWithTheShareText() {
        TentangActivity screen = Robolectric.buildActivity(TentangActivity.class).setup().get();
        screen.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent in its EXTRA_INTENT extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("belajar membaca nama hewan", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Download belajar membaca nama hewan"));
    }

    @Test
    public void kembaliAndBackOpenTheMainMenu() {
        TentangActivity screen = Robolectric.buildActivity(TentangActivity.class).setup().get();
        screen.findViewById(R.id.kembali).performClick();
        assertEquals(MainActivity.class.getName(), next(screen));
        assertTrue(screen.isFinishing());

        screen = Robolectric.buildActivity(TentangActivity.class).setup().get();
        screen.onBackPressed();
        assertEquals(MainActivity.class.getName(), next(screen));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void eachBannerStaysHiddenWithNoAdLoaded() {
        Intent letter = new Intent().putExtra("idas", "1");
        for (Activity screen : new Activity[] {
                Robolectric.buildActivity(AbjadActivity.class).setup().get(),
                Robolectric.buildActivity(HurufActivity.class, letter).setup().get(),
                Robolectric.buildActivity(TentangActivity.class).setup().get()}) {
            // Idling runs any work the screens posted on the main looper; with no ad loaded,
            // nothing makes the banner visible.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.GONE, screen.findViewById(R.id.adView).getVisibility());
        }
    }
}
