/*
 * Both buttons lead to one download path that differs only in the file type string. That path
 * stops early on an empty link or a missing storage permission; otherwise it passes the link to
 * DownloadService as the URL and FILE_TYPE extras. The receiver exists only between onResume and
 * onPause, so status broadcasts sent while the screen is paused never reach statusView. A shared
 * download counter goes up after each started download and decides when the host is asked for an
 * ad.
 */
package com.dratalor.videodownloader.ui.home;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dratalor.videodownloader.InterstitialAdHost;
import com.dratalor.videodownloader.R;
import com.dratalor.videodownloader.downloadService.DownloadService;
import com.dratalor.videodownloader.utils.AppPreference;

/**
 * Takes a link and starts DownloadService for its video or its audio; shows the service's
 * MY_MESSAGE broadcasts while resumed.
 */
public class HomeFragment extends Fragment {
    /**
     * download reads this field at each click, so text put into it from outside the fragment is
     * what gets sent.
     */
    public EditText urlInput;
    private TextView statusView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        urlInput = view.findViewById(R.id.url_input);
        statusView = view.findViewById(R.id.status);
        view.findViewById(R.id.video_button).setOnClickListener(v -> download("mp4"));
        view.findViewById(R.id.audio_button).setOnClickListener(v -> download("mp3"));
        return view;
    }

    /**
     * Starts the download of the link as the given file type; every third download asks the
     * host to show its interstitial ad.
     */
    private void download(String fileType) {
        // Trimming makes whitespace-only input count as empty, so "   " shows the empty_url toast
        // and starts nothing.
        String url = urlInput.getText().toString().trim();
        if (url.isEmpty()) {
            Toast.makeText(getContext(), R.string.empty_url, Toast.LENGTH_SHORT).show();
            return;
        }
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // Nothing in this class resumes the download after the permission is granted, so the
            // user has to tap the button again.
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            return;
        }
        Intent intent = new Intent(getContext(), DownloadService.class);
        intent.putExtra("URL", url);
        intent.putExtra("FILE_TYPE", fileType);
        requireContext().startService(intent);
        // The counter rises on every started download, even when the activity is not an ad host.
        // Counts 3, 6 and 9 pass the modulo test; 4 and 5 do not.
        if (AppPreference.getInstance(requireContext()).incrementCounter() % 3 == 0
                && getActivity() instanceof InterstitialAdHost) {
            ((InterstitialAdHost) getActivity()).showAd();
        }
    }

    private final BroadcastReceiver messageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String message = intent.getStringExtra("MESSAGE");
            // MESSAGE wins when present; otherwise PROGRESS is shown as a percent, so PROGRESS 45
            // reads "45%" and a broadcast with neither extra reads "0%".
            statusView.setText(message != null ? message : intent.getIntExtra("PROGRESS", 0) + "%");
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(messageReceiver, new IntentFilter("MY_MESSAGE"));
    }

    @Override
    public void onPause() {
        // Unregistering before super.onPause mirrors registering after super.onResume, so the
        // receiver never outlives the resumed state.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(messageReceiver);
        super.onPause();
    }
}
