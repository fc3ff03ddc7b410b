/*
 * Forwards seek-bar moves made by the user to AudioPlayerService as "PROGRESS" intents carrying
 * the new position. It uses the owning dialog fragment's context to start the service.
 */
package com.dratalor.videodownloader.ui.audio;

import android.content.Intent;
import android.widget.SeekBar;

import com.dratalor.videodownloader.downloadService.AudioPlayerService;

final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final AudioDialogFragment fragment;

    // constructor
    SeekBarListener(AudioDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Changes made in code, such as those from the fragment's progress receiver, arrive with
        // fromUser false and are not sent back to the service.
        if (fromUser) {
            seekBar.setProgress(progress);
            Intent intent = new Intent(fragment.getContext(), AudioPlayerService.class);
            intent.setAction("PROGRESS");
            intent.putExtra("PROGRESS", progress);
            fragment.getContext().startService(intent);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
