/*
 * Every getInstance call wraps the same private preferences file in a new object, so separate
 * instances share one stored counter.
 */
package com.dratalor.videodownloader.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Counts downloads since the last interstitial ad was dismissed.
 */
public final class AppPreference {
    private final SharedPreferences preferences;

    private AppPreference(Context context) {
        preferences = context.getSharedPreferences("app_preference", Context.MODE_PRIVATE);
    }

    public static AppPreference getInstance(Context context) {
        return new AppPreference(context);
    }

    /**
     * Adds one download and returns the new count.
     */
    public int incrementCounter() {
        // A missing key reads as 0, so the first call returns 1. apply updates the in-memory value
        // at once and writes to disk later, so a call made right after sees the new count.
        int counter = preferences.getInt("counter", 0) + 1;
        preferences.edit().putInt("counter", counter).apply();
        return counter;
    }

    public void resetCounter() {
        preferences.edit().putInt("counter", 0).apply();
    }
}
