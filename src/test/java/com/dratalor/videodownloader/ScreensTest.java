/*
 * Drives the Downloads, audio player and Live screens through real views. open switches the bottom
 * navigation and idles the looper. list lays out one ViewPager page's RecyclerView at a fixed
 * 480×800 so its rows exist as children, and names reads the name text of each laid-out row. Files
 * are created under the public Downloads folder's Video Downloader/mp3 and mp4 folders before the
 * screens that list them are built. The audio test reads AudioPlayerService's private player field
 * by reflection and runs each intent the dialog starts through the service by hand, with rising
 * start ids.
 */
package com.dratalor.videodownloader;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dratalor.videodownloader.downloadService.AudioPlayerService;
import com.dratalor.videodownloader.ui.rtmp.RTMPPlayerActivity;
import com.dratalor.videodownloader.ui.video.VideoActivity;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static Fragment open(MainActivity activity, int item) {
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(item);
        // Idling runs the fragment transaction, so the lookup below sees the new screen.
        shadowOf(getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentByTag("CURRENT_FRAGMENT");
    }

    /** The rows that a list's recycler view shows. */
    private static RecyclerView list(ViewPager pager, int page) {
        // false jumps straight to the page with no scroll animation.
        pager.setCurrentItem(page, false);
        shadowOf(getMainLooper()).idle();
        // Asks the adapter for the page's fragment in order to reach its view.
        Fragment fragment = (Fragment) pager.getAdapter().instantiateItem(pager, page);
        RecyclerView rows = fragment.getView().findViewById(R.id.recycler_view);
        // A RecyclerView only adds row views during layout, so without this measure and layout
        // pass getChildCount would stay 0.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 800);
        return rows;
    }

    private static List<String> names(RecyclerView rows) {
        // Only rows attached as children are read, in screen order, rather than the adapter's full
        // count.
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            names.add(((TextView) rows.getChildAt(i).findViewById(R.id.name)).getText().toString());
        }
        return names;
    }

    @Test
    public void downloadsListsSavedFilesByKindAndOpensThem() throws Exception {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Video Downloader");
        // 76 d's plus ".mp4" make an 80-character name, longer than the list shows.
        String longName = "d".repeat(76) + ".mp4";
        for (String name : new String[]{"mp3/b.mp3", "mp4/c.mp4", "mp4/a.mp4", "mp4/" + longName}) {
            File file = new File(folder, name);
            file.getParentFile().mkdirs();
            file.createNewFile();
        }
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ViewPager pager = open(activity, R.id.downloads).getView().findViewById(R.id.viewpager);
        // The list keeps the first 72 characters and appends "...", so the row text is 75
        // characters long.
        String shown = longName.substring(0, 72) + "...";
        // Page 1 holds only mp4 files and page 2 only mp3 files, each in name order, so "a.mp4"
        // comes before "c.mp4" even though it was created after it.
        assertEquals(List.of("a.mp4", "c.mp4", shown), names(list(pager, 1)));
        assertEquals(List.of("b.mp3"), names(list(pager, 2)));
        RecyclerView all = list(pager, 0);
        // Page 0 merges both kinds in one name order, so b.mp3 sits between the two mp4 files.
        assertEquals(List.of("a.mp4", "b.mp3", "c.mp4", shown), names(all));

        // Row 0 is a.mp4, a video, so the click starts VideoActivity. Robolectric only records
        // that intent, so the test builds the activity from it.
        all.getChildAt(0).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), play.getComponent().getClassName());
        VideoActivity video = Robolectric.buildActivity(VideoActivity.class, play).setup().get();
        VideoView videoView = video.findViewById(R.id.video_view);
        assertEquals(new File(folder, "mp4/a.mp4").getAbsolutePath(), shadowOf(videoView).getVideoPath());
        assertTrue(videoView.isPlaying());

        // Row 1 is b.mp3; an audio row starts AudioPlayerService with the START_UP action and the
        // file path instead of starting an activity.
        all.getChildAt(1).performClick();
        shadowOf(getMainLooper()).idle();
        Intent startUp = shadowOf(app).getNextStartedService();
        assertEquals("START_UP", startUp.getAction());
        assertEquals(new File(folder, "mp3/b.mp3").getAbsolutePath(), startUp.getStringExtra("FILE_PATH"));

        // a list whose view is made again after a new download shows the new file
        new File(folder, "mp3/e.mp3").createNewFile();
        // Jumping to page 2 puts page 0 two pages away, past ViewPager's default offscreen limit
        // of one. Returning to page 0 on the next line therefore builds its view again and reads
        // the folder anew, and e.mp3 sorts last.
        list(pager, 2);
        assertEquals(List.of("a.mp4", "b.mp3", "c.mp4", shown, "e.mp3"), names(list(pager, 0)));
    }

    @Test
    public void audioDialogDrivesThePlayerService() throws Exception {
        File song = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Video Downloader/mp3/song.mp3");
        song.getParentFile().mkdirs();
        song.createNewFile();
        // The shadow player treats this file as 100,000 ms long, with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(100_000, 0));
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ViewPager pager = open(activity, R.id.downloads).getView().findViewById(R.id.viewpager);
        list(pager, 0).getChildAt(0).performClick();
        shadowOf(getMainLooper()).idle();
        // The dialog is looked up in page 0's child fragment manager under the tag HHHH.
        DialogFragment dialog = (DialogFragment) ((Fragment) pager.getAdapter().instantiateItem(pager, 0))
                .getChildFragmentManager().findFragmentByTag("HHHH");
        ImageView playPause = dialog.getDialog().findViewById(R.id.image);
        SeekBar seekBar = dialog.getDialog().findViewById(R.id.seek_bar);
        assertEquals("song.mp3", ((TextView) dialog.getDialog().findViewById(R.id.title)).getText().toString());

        // The START_UP intent recorded by the row click is run by hand as start id 1.
        ServiceController<AudioPlayerService> service = Robolectric.buildService(AudioPlayerService.class,
                shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        shadowOf(getMainLooper()).idle();
        // player is private, so reflection is used to read the service's live MediaPlayer.
        Field playerField = AudioPlayerService.class.getDeclaredField("player");
        playerField.setAccessible(true);
        MediaPlayer player = (MediaPlayer) playerField.get(service.get());
        assertTrue(player.isPlaying());

        // Each play/pause click records another service intent, which the next line runs with the
        // next start id.
        playPause.performClick();
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
        assertFalse(player.isPlaying());
        playPause.performClick();
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 3);
        assertTrue(player.isPlaying());

        // A user-made change to 40 must leave the player at 40,000 ms of the 100,000 ms file.
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 40, true);
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 4);
        assertEquals(40_000, player.getCurrentPosition());

        // the service's progress broadcast moves the seek bar
        seekBar.setProgress(0);
        assertTrue(TestApp.await(() -> seekBar.getProgress() == 40, 5000));

        // a later START_UP replaces the player with one for a file that takes two seconds to
        // prepare; as on a device, reading a player that is still preparing throws
        ShadowMediaPlayer.setCreateListener((created, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT));
        File next = new File(song.getParentFile(), "next.mp3");
        next.createNewFile();
        // This file is 50,000 ms long and takes 2,000 ms to prepare.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(next.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(50_000, 2000));
        service.withIntent(new Intent("START_UP").putExtra("FILE_PATH", next.getAbsolutePath())).startCommand(0, 5);
        Thread.sleep(1500);
        // Advancing the looper clock 12 s runs the 2,000 ms preparation and then about 10 s of
        // playback. With ASSERT set, any read of the player while it is still preparing throws.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(12));
        MediaPlayer nextPlayer = (MediaPlayer) playerField.get(service.get());
        // The service must hold a new player instance, and that player must be playing.
        assertTrue(nextPlayer != player && nextPlayer.isPlaying());
        assertEquals(50_000, nextPlayer.getDuration());
        seekBar.setProgress(0);
        // Progress 20 on the 50,000 ms file matches the roughly 10,000 ms played after
        // preparation, taken as a share of the duration.
        assertTrue(TestApp.await(() -> seekBar.getProgress() == 20, 5000));
        // destroy runs the service's onDestroy, ending its lifecycle inside the test.
        service.destroy();
    }

    @Test
    public void liveGetsTheStreamFromTheServerAndWatchPlaysIt() throws Exception {
        // The Live screen asks this server for the stream address.
        TestApp.server();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        View live = open(activity, R.id.live).getView();
        // Waits up to 10,000 ms for visible_layout to be hidden before tapping watch_live.
        assertTrue(TestApp.await(() -> live.findViewById(R.id.visible_layout).getVisibility() == View.GONE, 10_000));

        live.findViewById(R.id.watch_live).performClick();
        Intent watch = shadowOf(activity).getNextStartedActivity();
        assertEquals(RTMPPlayerActivity.class.getName(), watch.getComponent().getClassName());
        ActivityController<RTMPPlayerActivity> player = Robolectric.buildActivity(RTMPPlayerActivity.class, watch).setup();
        PlayerView playerView = player.get().findViewById(R.id.player_view);
        // The player's current item must point at TestApp.STREAM_URL, the address the server
        // returned.
        assertEquals(TestApp.STREAM_URL, playerView.getPlayer().getCurrentMediaItem().playbackProperties.uri.toString());
        // Walking the activity through pause, stop and destroy ends its lifecycle inside the test.
        player.pause().stop().destroy();
    }
}
