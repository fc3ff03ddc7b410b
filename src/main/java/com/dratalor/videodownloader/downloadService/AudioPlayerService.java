/*
 * Plays one audio file in a service driven by start intents whose action is PLAY, PAUSE, START_UP
 * or PROGRESS. START_UP builds a MediaPlayer for the FILE_PATH extra and prepares it
 * asynchronously. onPrepared then starts playback and a worker running run(), which broadcasts the
 * position as a percentage on MY_MESSAGE once a second. PAUSE while playing, a repeated START_UP
 * and onDestroy each clear the playing flag through stopProgressThread, which waits for the worker
 * to end.
 */
package com.dratalor.videodownloader.downloadService;

import android.app.Service;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.IOException;

public class AudioPlayerService extends Service implements MediaPlayer.OnPreparedListener, Runnable {


    private MediaPlayer player;
    private Thread progressThread = null;
    /**
     * Volatile so the worker sees a false written by the service thread and exits after its
     * current pass.
     */
    private volatile boolean playing;
    /**
     * Reset by each START_UP and set in onPrepared; PLAY does nothing until then.
     */
    private boolean prepared;


    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        if (intent.getAction().equals("PLAY")) {

            if (prepared && !player.isPlaying()) {
                player.start();
                startProgressThread();
            }

        } else if (intent.getAction().equals("PAUSE")) {
            if (player.isPlaying()) {
                player.pause();
                stopProgressThread();
            }

        } else if (intent.getAction().equals("START_UP")) {
            prepared = false;
            if (player == null) {
                player = new MediaPlayer();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    player.setAudioAttributes(
                        new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .build()
                    );
                }
                // Keeps the CPU awake while the player plays.
                player.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
                try {
                    player.setDataSource(intent.getStringExtra("FILE_PATH"));
                    player.setOnPreparedListener(this);
                    player.prepareAsync();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                // The worker is stopped before the old player is released, so run() cannot read
                // from a released player.
                stopProgressThread();
                try {
                    player.stop();
                    player.release();
                    player = new MediaPlayer();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        player.setAudioAttributes(
                            new AudioAttributes.Builder()
                                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                .setUsage(AudioAttributes.USAGE_MEDIA)
                                .build()
                        );
                    }
                    player.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
                    player.setDataSource(intent.getStringExtra("FILE_PATH"));
                    player.setOnPreparedListener(this);
                    player.prepareAsync();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (intent.getAction().equals("PROGRESS")) {
            // -1 marks a missing extra. With a 240000 ms duration, 25 seeks to 240000 * 25 / 100 =
            // 60000 ms.
            int progress = intent.getIntExtra("PROGRESS", -1);
            if (progress != -1) {
                player.seekTo(player.getDuration() * progress / 100);
            }
        }

        // The system does not recreate the service after its process is killed.
        return START_NOT_STICKY;
    }


    private void startProgressThread() {
        playing = true;
        progressThread = new Thread(this);
        progressThread.start();
    }


    /**
     * After the flag is cleared, join waits for the worker's current pass, which can include up to
     * about one second of sleep; an interrupt retries the join.
     */
    private void stopProgressThread() {
        playing = false;
        while (true) {
            try {
                if (progressThread != null) progressThread.join();
                break;
            } catch (InterruptedException e) {
                e.printStackTrace();
                continue;
            }
        }
        progressThread = null;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
        prepared = true;
        // The progress thread starts only now, as an unprepared player has no position or duration.
        startProgressThread();
    }

    @Override
    public void onDestroy() {
        stopProgressThread();
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Null means the service cannot be bound and is driven by start intents only.
        return null;
    }

    @Override
    public void run() {
        // Each pass sleeps a second first; 30000 ms played of 120000 ms gives 30000 * 100 / 120000
        // = 25.
        while (playing) {
            int progress = 0;
            try {
                Thread.sleep(1000);
                progress = player.getCurrentPosition() * 100 / player.getDuration();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Uses the same action and PROGRESS key that DownloadService uses for download
            // percentages.
            Intent intent = new Intent("MY_MESSAGE");
            intent.putExtra("PROGRESS", progress);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
    }
}
