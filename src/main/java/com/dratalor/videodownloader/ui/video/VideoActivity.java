/*
 * Sets up playback entirely in onCreate: the controller is attached to the view, the path from the
 * launching intent is handed to the view, and playback starts at once with no further state kept.
 */
package com.dratalor.videodownloader.ui.video;

import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.dratalor.videodownloader.R;

/**
 * Plays the video file given as FILE_PATH, with media controls.
 */
public class VideoActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        VideoView videoView = findViewById(R.id.video_view);
        MediaController mediaController = new MediaController(this);
        // Anchoring places the controls against the video view.
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        videoView.setVideoPath(getIntent().getStringExtra("FILE_PATH"));
        videoView.start();
    }
}
