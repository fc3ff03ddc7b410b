/*
 * Plays an RTMP stream full screen with ExoPlayer, reading the address from the "VIDEO_URL" intent
 * extra. startPlayer builds a player, attaches it to the view, and prepares a media source read
 * through the RTMP data source. releasePlayer frees the player and clears the field, so a null
 * player means none exists. The lifecycle callbacks split by API level: from N onward the player
 * is created in onStart and released in onStop, while older versions create it in onResume and
 * release it in onPause.
 */
package com.dratalor.videodownloader.ui.rtmp;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.dratalor.videodownloader.R;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ext.rtmp.RtmpDataSourceFactory;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.util.Util;

public class RTMPPlayerActivity extends AppCompatActivity implements RtmpCallbacks.RtmpListener {

    private SimpleExoPlayer player;

    private String videoUrl;
    private RtmpListenerHolder listenerHolder;
    PlayerView playerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_r_t_m_p_player);
        videoUrl = getIntent().getStringExtra("VIDEO_URL");
        listenerHolder = new RtmpListenerHolder(this);
        playerView = findViewById(R.id.player_view);
    }

    private void startPlayer() {

        player = new SimpleExoPlayer.Builder(this).build();
        playerView.setPlayer(player);
        RtmpDataSourceFactory rtmpDataSourceFactory = new RtmpDataSourceFactory();
        // The stream address is parsed into a MediaItem, and DefaultMediaSourceFactory is given
        // the RTMP data source factory so the media is read over RTMP.
        MediaSource videoSource = new DefaultMediaSourceFactory(rtmpDataSourceFactory).createMediaSource(MediaItem.fromUri(Uri.parse(videoUrl)));
        player.setMediaSource(videoSource);
        player.prepare();
        // Starts playback as soon as preparation finishes, without a separate play call.
        player.setPlayWhenReady(true);

    }

    @Override
    public void onStart() {
        super.onStart();
        if (Util.SDK_INT >= Build.VERSION_CODES.N) {
            startPlayer();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on every resume so the status and navigation bars are hidden again after the
        // user returns to the activity.
        playerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_FULLSCREEN |
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // On N and later, onStart has normally built the player already; the null check creates
        // one only when none exists, so no second player is built.
        if (Util.SDK_INT < Build.VERSION_CODES.N || player == null) {
            startPlayer();

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (Util.SDK_INT < Build.VERSION_CODES.N) {
            releasePlayer();

        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (Util.SDK_INT >= Build.VERSION_CODES.N) {
            releasePlayer();
        }
    }

    /**
     * The null check lets both the pause and stop paths call this safely, and nulling the field
     * lets onResume's check see that no player exists.
     */
    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
