/*
 * A single test drives Home end to end, using a temporary local file as the link. Storage
 * permission is granted up front, and the click's recorded service intent is run by hand because
 * Robolectric records startService calls instead of running them; the test then waits for the
 * download to finish. It next walks the other bottom-navigation items and passes each shown screen
 * to screenshot, which idles the main looper before drawing the window into a PNG.
 */
package com.dratalor.videodownloader;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dratalor.videodownloader.downloadService.DownloadService;
import com.dratalor.videodownloader.ui.home.HomeFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;

import videoapi.VideoApiServer;

/**
 * Starts the app here (README): the stand-in API server, then MainActivity under Robolectric with
 * ServiceGenerator pointed at that server. It downloads one link through Home, then shows each
 * bottom-navigation screen and writes it to target/screens/. Not part of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    @Test
    public void start() throws Exception {
        // The server is kept so the later check can see its copies map empty again.
        VideoApiServer server = TestApp.server();
        Application app = RuntimeEnvironment.getApplication();
        File link = File.createTempFile("sample", ".webm");
        // 200,000 zero bytes give the download a body of real size to copy.
        Files.write(link.toPath(), new byte[200_000]);
        // The permission is granted before the click, because without it download only requests
        // the permission and returns.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        BottomNavigationView navigation = activity.findViewById(R.id.bottom_navigation);

        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("CURRENT_FRAGMENT");
        home.urlInput.setText(link.toURI().toString());
        home.getView().findViewById(R.id.video_button).performClick();
        // startCommand(0, 1) runs onStartCommand with flags 0 and start id 1 on the newly created
        // service.
        Robolectric.buildService(DownloadService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        TextView status = home.getView().findViewById(R.id.status);
        // Waits up to 15,000 ms for both the "Done" status and the server dropping its copy.
        assertTrue(TestApp.await(() -> status.getText().toString().equals("Done") && server.copies.isEmpty(), 15_000));
        screenshot(activity, "home");

        int[] items = {R.id.downloads, R.id.live, R.id.settings};
        String[] names = {"downloads", "live", "settings"};
        for (int i = 0; i < items.length; i++) {
            navigation.setSelectedItemId(items[i]);
            shadowOf(getMainLooper()).idle();
            Fragment screen = activity.getSupportFragmentManager().findFragmentByTag("CURRENT_FRAGMENT");
            // The Live screen is drawn only after its visible_layout has gone, waiting up to
            // 10,000 ms.
            if (items[i] == R.id.live) {
                assertTrue(TestApp.await(() -> screen.getView().findViewById(R.id.visible_layout).getVisibility() == View.GONE, 10_000));
            }
            screenshot(activity, names[i]);
        }
    }

    private static void screenshot(MainActivity activity, String name) throws Exception {
        // Advancing the looper 500 ms lets delayed layout and callback tasks land in the image.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        View root = activity.getWindow().getDecorView();
        // The bitmap covers the whole window, whose size comes from the class's screen qualifiers.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        // target/screens is resolved against the working directory and created if it is missing.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("AppLauncher: wrote " + file);
    }
}
