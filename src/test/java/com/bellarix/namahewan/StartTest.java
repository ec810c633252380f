/*
 * Starts the app the way a launcher would: it asks the package manager for the launch intent of
 * the app's own package and builds whatever activity that intent names. It then checks that this
 * is the main menu, and that its two buttons open the grid and the about screen, finish the menu
 * and play a click.
 */
package com.bellarix.namahewan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: the manifest's launcher intent opens the main menu, whose two buttons open the grid
 * and the about screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends HostTest {

    /**
     * Class.forName loads the class the launch intent names, and asSubclass throws if that class
     * is not an Activity; getLaunchIntentForPackage returns null when no launcher activity is
     * declared.
     */
    private Activity launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> screen =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void launcherOpensMainMenuWhoseButtonsOpenGridAndAbout() throws Exception {
        Activity menu = launch();
        assertTrue(menu instanceof MainActivity);
        menu.findViewById(R.id.belajar).performClick();
        assertEquals(AbjadActivity.class.getName(), next(menu));
        assertTrue(menu.isFinishing());
        // Players is a fresh list for each test, so the one belajar tap accounts for the single
        // click player.
        assertEquals(1, sounds(R.raw.click).size());

        // A second launch is needed because the first menu is finishing.
        menu = launch();
        menu.findViewById(R.id.tentang).performClick();
        assertEquals(TentangActivity.class.getName(), next(menu));
        assertTrue(menu.isFinishing());
    }
}
