/*
 * Covers DownloadService both through Home and through hand-built intents. The TemporaryFolder
 * rule holds the files whose file URIs serve as links, and setUp records every MY_MESSAGE text
 * into a thread-safe list. Results are polled with TestApp.await under a time limit rather than
 * asserted right after startCommand. Outcomes are read from three places: the recorded messages,
 * the toast shadow, and the public Downloads folder, where saved files land under Video
 * Downloader.
 */
package com.dratalor.videodownloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dratalor.videodownloader.downloadService.DownloadService;
import com.dratalor.videodownloader.ui.home.HomeFragment;
import com.dratalor.videodownloader.utils.AppPreference;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

import videoapi.VideoApiServer;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    @Rule
    public TemporaryFolder videoSite = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Copy-on-write lets the receiver append while await's condition iterates the list.
     */
    private final List<String> messages = new CopyOnWriteArrayList<>();
    private VideoApiServer server;

    @Before
    public void setUp() throws Exception {
        // Reassigned in failedDownloadsWriteNothing after the server is restarted, so the field
        // always names the running server.
        server = TestApp.server();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // String.valueOf turns a missing MESSAGE into "null", so progress-only broadcasts
                // are still recorded.
                messages.add(String.valueOf(intent.getStringExtra("MESSAGE")));
            }
        }, new IntentFilter("MY_MESSAGE"));
    }

    private String video(String name, byte[] bytes) throws Exception {
        // newFile fails if the name already exists in the folder, so each test can create a given
        // name only once.
        File file = videoSite.newFile(name);
        Files.write(file.toPath(), bytes);
        return file.toURI().toString();
    }

    private static void download(Intent intent) {
        // Each call builds a new service instance and runs onStartCommand once with start id 1.
        Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1);
    }

    private HomeFragment home() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        return (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("CURRENT_FRAGMENT");
    }

    @Test
    public void homeDownloadsALinkIntoTheAppFolderAndTheServerDropsItsCopy() throws Exception {
        byte[] bytes = new byte[300_000];
        // Seed 7 makes the 300,000 random bytes the same on every run.
        new Random(7).nextBytes(bytes);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HomeFragment home = home();
        // The link names a .webm file, but the video button asks for mp4, so the expected saved
        // name is clip.mp4 in the mp4 folder.
        home.urlInput.setText(video("clip.webm", bytes));
        home.getView().findViewById(R.id.video_button).performClick();
        download(shadowOf(app).getNextStartedService());

        // "Done" alone is not enough: the server must also have removed its clip.mp4 copy.
        assertTrue(TestApp.await(() -> messages.contains("Done") && !server.copies.containsKey("clip.mp4"), 10_000));
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "Video Downloader/mp4/clip.mp4");
        assertArrayEquals(bytes, Files.readAllBytes(saved.toPath()));
        assertEquals("Done", ((TextView) home.getView().findViewById(R.id.status)).getText().toString());
    }

    @Test
    public void homeStartsNothingWithoutALinkOrThePermission() throws Exception {
        // No permission is granted in this test, which is what keeps the second click from
        // starting anything.
        HomeFragment home = home();
        home.getView().findViewById(R.id.audio_button).performClick();
        assertEquals("Enter a link first", ShadowToast.getTextOfLatestToast());

        home.urlInput.setText(video("clip.webm", new byte[1]));
        home.getView().findViewById(R.id.audio_button).performClick();
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(home.getActivity()).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void everyThirdDownloadShowsTheAd() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HomeFragment home = home();
        MainActivity activity = (MainActivity) home.getActivity();
        // The link is never fetched here; only the intents recorded by each click are checked.
        home.urlInput.setText("https://videos.example/song");
        for (int i = 0; i < 3; i++) {
            // An ad must already be loaded before each click, including the third click that shows
            // it.
            assertTrue(activity.getAd() != null);
            home.getView().findViewById(R.id.audio_button).performClick();
            Intent started = shadowOf(app).getNextStartedService();
            assertEquals("https://videos.example/song", started.getStringExtra("URL"));
            assertEquals("mp3", started.getStringExtra("FILE_TYPE"));
        }
        // the ad was shown and dismissed: no ad is ready and the count starts again
        assertNull(activity.getAd());
        // The third click made the count 3, and the shown and dismissed ad reset it to 0, so this
        // increment returns 1.
        assertEquals(1, AppPreference.getInstance(app).incrementCounter());
    }

    @Test
    public void failedDownloadsWriteNothing() throws Exception {
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        String link = video("clip.webm", new byte[1000]);

        // With the server stopped, the metadata request fails. The finally block restarts the
        // server even if the wait fails, so the later cases and other tests still have one.
        TestApp.stopServer();
        try {
            download(new Intent().putExtra("URL", link).putExtra("FILE_TYPE", "mp4"));
            assertTrue(TestApp.await(() -> messages.contains("Error in Fetching Metadata"), 10_000));
        } finally {
            server = TestApp.server();
        }

        // Appending .missing points at a file that was never written.
        download(new Intent().putExtra("URL", link + ".missing").putExtra("FILE_TYPE", "mp4"));
        assertTrue(TestApp.await(() -> "Sorry,This Video is not downloaded".equals(ShadowToast.getTextOfLatestToast()), 10_000));

        // a file type from the server that climbs out of the app folder
        download(new Intent().putExtra("URL", link).putExtra("FILE_TYPE", "../../escape"));
        assertTrue(TestApp.await(() -> messages.contains("Metadata Fetch Complete"), 10_000));
        // "Done" must not appear within 2,000 ms after the metadata completes.
        assertFalse(TestApp.await(() -> messages.contains("Done"), 2_000));
        // Resolving Downloads/Video Downloader/../../escape lands at the Downloads parent's escape
        // folder, which is where a climbing file type would create its folder.
        assertFalse(new File(downloads.getParentFile(), "escape").exists());
        // Not even the app folder exists, so nothing was created before the download stopped.
        assertFalse(new File(downloads, "Video Downloader").exists());
    }
}
