/*
 * A single activity swaps four screens from the bottom navigation into one container, registering
 * each under the tag CURRENT_FRAGMENT. It keeps at most one loaded interstitial ad. The ad is
 * reloaded after it is dismissed, and also when showAd finds none available. Text shared to the
 * app is placed into the home screen's URL field after a one second delay. If another screen is
 * showing at that moment, the text is dropped.
 */
package com.dratalor.videodownloader;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dratalor.videodownloader.downloads.DownloadsFragment;
import com.dratalor.videodownloader.downloads.SettingsFragment;
import com.dratalor.videodownloader.livestream.LiveFragment;
import com.dratalor.videodownloader.ui.home.HomeFragment;
import com.dratalor.videodownloader.utils.AppPreference;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class MainActivity extends AppCompatActivity implements InterstitialAdHost {
    /**
     * The field is null until a load succeeds, and it is set back to null after a failed load, a
     * failed show or a dismissal.
     */
    InterstitialAd interstitialAd;
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The layout must be inflated first, or findViewById below returns null.
        setContentView(R.layout.activity_main);
        // Setup BottomNavigationView
        BottomNavigationView bottomNavigationView = findViewById(R.id.bottom_navigation);

        // Show initial fragment
        showFragment(new HomeFragment());
        // Every selection builds a new fragment instance, so the state of the previous screen is
        // not kept across tab switches.
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item)
            {
                int itemId = item.getItemId();
                if (itemId == R.id.home)
                {
                    showFragment(new HomeFragment());
                    return true;
                }
                else if (itemId == R.id.downloads)
                {
                    showFragment(new DownloadsFragment());
                    return true;
                }
                else if (itemId == R.id.settings)
                {
                    showFragment(new SettingsFragment());
                    return true;
                }else if (itemId == R.id.live)
                {
                    showFragment(new LiveFragment());
                    return true;
                }
                // Returning false for an unknown id tells the navigation view not to mark that
                // item as selected.
                return false;
            }
        });

        // Only the launch intent is handled here. onNewIntent handles shares that arrive while
        // this instance already exists.
        handleIntent(getIntent());
        loadInterstitialAd();

    }

    public void showFragment(Fragment fragment)
    {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in, R.anim.slide_out);
        // The tag lets handleIntent find the visible screen. commit only schedules the replace, so
        // the new fragment cannot be found by this tag until the main thread runs the transaction.
        transaction.replace(R.id.container, fragment,"CURRENT_FRAGMENT");
        transaction.commit();
    }

 void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // The load is asynchronous: the field stays unchanged until one of the callbacks below
        // runs.
        InterstitialAd.load(this, getString(R.string.interstitial_ad_unit_id),
                adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                interstitialAd = ad;
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        super.onAdFailedToShowFullScreenContent(adError);
                        // No reload is started here, so the next showAd call is what triggers a
                        // new load.
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        super.onAdShowedFullScreenContent();
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        super.onAdDismissedFullScreenContent();
                        // The ad is cleared, the shared counter is reset, and the next ad is
                        // loaded, so an ad can be ready for a later showAd.
                        interstitialAd = null;
                        AppPreference.getInstance(getApplicationContext()).resetCounter();
                        loadInterstitialAd();
                    }

                    @Override
                    public void onAdImpression() {
                        // Called when an impression is recorded for an ad.
                        super.onAdImpression();
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // The field stays null, so showAd retries the load instead of showing anything.
                interstitialAd = null;
            }
        });
    }

    @Override
    public void showAd() {
        Log.d("HHHH","Call");
        // With no loaded ad, this call shows nothing and only starts a load. The ad can appear
        // only on a later call.
        if(interstitialAd!=null)
        {
            Log.d("HHHH","Call Proper");
            interstitialAd.show(MainActivity.this);
        }
        else
        {
            Log.d("HHHH","Call Not Proper");
            loadInterstitialAd();
        }
    }

    @Override
    public InterstitialAd getAd() {
        return interstitialAd;
    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        String action = intent.getAction();
        String type = intent.getType();

        if (Intent.ACTION_SEND.equals(action)) {
            // Only text shares are used: the EXTRA_TEXT value is copied into the home screen, and
            // other types do nothing.
            if (type.startsWith("text/")) {
                String text = intent.getStringExtra(Intent.EXTRA_TEXT);
                if (text != null) {
                    // The wait runs on a background thread so the main thread can carry out the
                    // pending fragment transaction. The UI change is then posted back with
                    // runOnUiThread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(1000);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The text is applied only when the tagged fragment is a
                                        // HomeFragment. Otherwise the shared text is discarded.
                                        if (getSupportFragmentManager().findFragmentByTag("CURRENT_FRAGMENT") instanceof HomeFragment) {
                                            ((HomeFragment) getSupportFragmentManager().findFragmentByTag("CURRENT_FRAGMENT")).urlInput.setText(text);
                                        }
                                    }
                                });
                            } catch (InterruptedException e) {
                                // An interruption skips the posted update, so the shared text is
                                // lost.
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }
            } else if (type.startsWith("image/")) {
                // shared images are not handled
            }
        } else if (Intent.ACTION_MAIN.equals(action)) {
            // nothing to do on a normal launch
        }
    }
}
