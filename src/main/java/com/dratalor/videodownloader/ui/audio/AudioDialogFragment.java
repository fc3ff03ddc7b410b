/*
 * Shows a dialog that plays one audio file through AudioPlayerService and drives that service only
 * by sending it intents with action strings. The path comes from the "FILE_PATH" argument in
 * onCreate. It becomes the dialog title and is passed on in a "START_UP" intent as soon as the
 * dialog is built, so playback begins when the dialog opens. The play/pause image alternates
 * between "PAUSE" and "PLAY" intents and tracks the state in a local flag. Seek-bar drags go back
 * to the service through SeekBarListener. While the fragment is resumed, a local-broadcast
 * receiver on "MY_MESSAGE" moves the seek bar to the progress the service reports.
 */
package com.dratalor.videodownloader.ui.audio;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dratalor.videodownloader.R;
import com.dratalor.videodownloader.downloadService.AudioPlayerService;

import java.io.File;

public final class AudioDialogFragment extends DialogFragment
        implements View.OnClickListener {
    /**
     * Mirrors the state last requested of the service, not one the service reports back; onClick
     * reads it to pick the next action, and onCreateDialog resets it to true.
     */
    private boolean playing = true;
    private String filePath;
    private TextView titleView;

    private ImageView playPauseButton;


    private AppCompatSeekBar seekBar;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created with an arguments bundle holding "FILE_PATH", because
        // onCreateDialog builds a File from this value to get the title.
        filePath = getArguments().getString("FILE_PATH");
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Paired with the unregister call in onPause, so progress updates reach the seek bar only
        // while the fragment is resumed.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(progressReceiver, new IntentFilter("MY_MESSAGE"));
    }

    @Override
    public final void onPause() {
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(progressReceiver);
        super.onPause();

    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with a null parent because the view is handed to the AlertDialog below rather
        // than attached to a container.
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_audio_dialog, null);
        titleView = dialogView.findViewById(R.id.title);
        seekBar = dialogView.findViewById(R.id.seek_bar);
        playPauseButton = dialogView.findViewById(R.id.image);
        playPauseButton.setOnClickListener(this);
        titleView.setText(new File(filePath).getName());
        seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
        // The "START_UP" intent carries the path so the service can begin playing; the icon is
        // then set to pause to match a playing state.
        Intent playIntent = new Intent(getContext(), AudioPlayerService.class);
        playIntent.setAction("START_UP");
        playIntent.putExtra("FILE_PATH", filePath);
        getContext().startService(playIntent);
        playPauseButton.setImageDrawable(getResources().getDrawable(android.R.drawable.ic_media_pause));
        playing = true;
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity(), R.style.MyDialog);
        AlertDialog dialog = dialogBuilder.create();
        dialog.setView(dialogView);
        return dialog;
    }

    /**
     * Treats an intent as a position update only when it has no "MESSAGE" extra and carries
     * "PROGRESS"; a missing progress reads as -1 and is ignored.
     */
    private BroadcastReceiver progressReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
//extract our message from intent
            String message = intent.getStringExtra("MESSAGE");
            int progress = intent.getIntExtra("PROGRESS", -1);
            if (message == null && progress != -1) {
                // The animated setProgress overload exists only from API 24 (N), so older devices
                // set the position directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    seekBar.setProgress(progress, true);
                else
                    seekBar.setProgress(progress);
            }

        }
    };

    /**
     * Each tap sends the opposite action and swaps the icon: while playing it sends "PAUSE" and
     * shows the play icon, otherwise it sends "PLAY" and shows the pause icon.
     */
    @Override
    public final void onClick(View v) {
        Intent playIntent;
        if (playing) {
            playIntent = new Intent(getContext(), AudioPlayerService.class);
            playIntent.setAction("PAUSE");
            getContext().startService(playIntent);
            playPauseButton.setImageDrawable(getResources().getDrawable(android.R.drawable.ic_media_play));
            playing = false;
        } else {
            playIntent = new Intent(getContext(), AudioPlayerService.class);
            playIntent.setAction("PLAY");
            getContext().startService(playIntent);
            playPauseButton.setImageDrawable(getResources().getDrawable(android.R.drawable.ic_media_pause));
            playing = true;

        }
    }
}
