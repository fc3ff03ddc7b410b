/*
 * Builds the downloads screen: a TabLayout linked to a ViewPager whose pages are a new
 * AllFragment, VideoFragment and AudioFragment, plus a banner ad. All setup happens in
 * onCreateView, so each view inflation creates fresh page fragments and sends a new ad request.
 */
package com.dratalor.videodownloader.downloads;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dratalor.videodownloader.FragmentListAdapter;
import com.dratalor.videodownloader.R;
import com.dratalor.videodownloader.downloads.lists.AllFragment;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;

public final class DownloadsFragment extends Fragment {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private AllFragment allFragment;
    private VideoFragment videoFragment;
    private AudioFragment audioFragment;
    //ads
    private AdView adView;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_downloads, container, false);
        tabLayout = view.findViewById(R.id.tabs);
        viewPager = view.findViewById(R.id.viewpager);
        allFragment = new AllFragment();
        videoFragment = new VideoFragment();
        audioFragment = new AudioFragment();

        // Linking before setAdapter still works because TabLayout follows the pager's adapter
        // changes and builds its tabs once the adapter arrives.
        tabLayout.setupWithViewPager(viewPager);
        // The child fragment manager ties the pages to this fragment's lifecycle; the order of
        // addFragment calls fixes the tab order.
        FragmentListAdapter adapter = new FragmentListAdapter(getChildFragmentManager());
        adapter.addFragment(allFragment, "All");
        adapter.addFragment(videoFragment, "Video");
        adapter.addFragment(audioFragment, "Audio");
        viewPager.setAdapter(adapter);
        adView = view.findViewById(R.id.adView);
        // A default request with no extra targeting.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        return view;
    }
}
