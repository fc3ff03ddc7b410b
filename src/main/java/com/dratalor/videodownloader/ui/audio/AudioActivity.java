/*
 * Plain activity that shows the audio layout as its whole screen and keeps no state or behaviour
 * of its own.
 */
package com.dratalor.videodownloader.ui.audio;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dratalor.videodownloader.R;

public class AudioActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio);
    }
}
