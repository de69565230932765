/*
 * Starts the splash the way the launcher does and checks, on the fake main-looper clock, that the
 * search activity is started only once 3 s have passed. Nothing is started at 2900 ms; by 3100 ms
 * the splash is finishing and has started the search activity. The qualifiers alone decide whether
 * the phone or the tablet search screen is started.
 */
package ro.ralsavo.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ro.ralsavo.android.AgriApp;
import ro.ralsavo.android.Sites;

/** Job 1: the launcher's splash hands over to the search screen of the device after 3 s. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private Intent startFromLauncher() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // The clock is moved only once the API client exists. Otherwise the 3 s timing would be
        // measured before the app's setup had finished.
        Sites.waitFor(() -> AgriApp.getApiClient() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(splash.isFinishing());
        // Taking the intent after the finishing check ensures that the hand-over and the splash
        // closing happen together.
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void phoneOpensSmartphoneSearch() {
        assertEquals(SearchSmartphoneActivity.class.getName(), startFromLauncher().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "sw600dp-land")
    public void tabletOpensTabletSearch() {
        assertEquals(SearchTabletActivity.class.getName(), startFromLauncher().getComponent().getClassName());
    }
}
