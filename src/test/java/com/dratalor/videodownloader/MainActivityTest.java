/*
 * Checks MainActivity's screen switching, shared-text handling and ad cycle, always reading the
 * shown screen as the fragment tagged CURRENT_FRAGMENT. After each navigation change the main
 * looper is idled, so the fragment transaction has run before the check. Shared-text checks poll
 * with TestApp.await for up to 5,000 ms, because the text may reach Home after the activity call
 * returns.
 */
package com.dratalor.videodownloader;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.dratalor.videodownloader.downloads.DownloadsFragment;
import com.dratalor.videodownloader.downloads.SettingsFragment;
import com.dratalor.videodownloader.livestream.LiveFragment;
import com.dratalor.videodownloader.ui.audio.AudioActivity;
import com.dratalor.videodownloader.ui.home.HomeFragment;
import com.dratalor.videodownloader.utils.AppPreference;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static Fragment current(MainActivity activity) {
        // Every screen is shown under this one tag, so the lookup returns whichever screen is
        // current.
        return activity.getSupportFragmentManager().findFragmentByTag("CURRENT_FRAGMENT");
    }

    @Test
    public void startsOnHomeAndTheBottomNavigationSwitchesScreens() throws Exception {
        // Started first because the Live item visited below asks the server for its stream.
        TestApp.server();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertTrue(current(activity) instanceof HomeFragment);

        BottomNavigationView navigation = activity.findViewById(R.id.bottom_navigation);
        // items and screens pair by index; ending on home checks that the first screen comes back.
        int[] items = {R.id.downloads, R.id.live, R.id.settings, R.id.home};
        Class<?>[] screens = {DownloadsFragment.class, LiveFragment.class, SettingsFragment.class, HomeFragment.class};
        for (int i = 0; i < items.length; i++) {
            navigation.setSelectedItemId(items[i]);
            shadowOf(getMainLooper()).idle();
            assertEquals(screens[i], current(activity).getClass());
        }
    }

    @Test
    public void sharedTextLandsInHomeOnAColdStartAndALaterShare() throws Exception {
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "https://videos.example/first");
        // The share arrives as the launch intent, which is the cold-start path.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, share).setup();
        HomeFragment home = (HomeFragment) current(controller.get());
        assertTrue(TestApp.await(() -> home.urlInput.getText().toString().equals("https://videos.example/first"), 5000));

        // newIntent delivers the second share to the running activity. The assertion reads the
        // same HomeFragment instance captured earlier, so Home is reused rather than replaced.
        controller.newIntent(new Intent(share).putExtra(Intent.EXTRA_TEXT, "https://videos.example/second"));
        assertTrue(TestApp.await(() -> home.urlInput.getText().toString().equals("https://videos.example/second"), 5000));
    }

    @Test
    public void dismissedAdResetsTheCounterAndLoadsTheNext() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        AppPreference preference = AppPreference.getInstance(activity);
        preference.incrementCounter();
        preference.incrementCounter();
        // An ad is ready straight after setup.
        assertNotNull(activity.getAd());

        activity.showAd();
        assertNull(activity.getAd());
        // The two increments made the count 2 and the dismissal reset it to 0, so this returns 1
        // rather than 3.
        assertEquals(1, preference.incrementCounter());
        // Idling runs the queued load of the next ad.
        shadowOf(getMainLooper()).idle();
        assertNotNull(activity.getAd());

        // with no ad loaded, showAd only starts a load
        activity.interstitialAd = null;
        activity.showAd();
        assertNull(activity.getAd());
        shadowOf(getMainLooper()).idle();
        assertNotNull(activity.getAd());
    }

    @Test
    public void audioActivityOpens() {
        // Only checks that AudioActivity starts and has a content root.
        AudioActivity activity = Robolectric.setupActivity(AudioActivity.class);
        assertNotNull(activity.findViewById(android.R.id.content));
    }
}
