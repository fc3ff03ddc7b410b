/*
 * Supplies only an inflated layout, with no listeners or state; MainActivityTest reaches it
 * through the bottom navigation's settings item.
 */
package com.dratalor.videodownloader.downloads;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dratalor.videodownloader.R;

/**
 * The Settings screen; the app has no settings yet.
 */
public final class SettingsFragment extends Fragment {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the fragment manager.
        return inflater.inflate(R.layout.fragment_settings, container, false);
    }
}
