/*
 * Runs a download in the foreground. onStartCommand posts a status and starts MetadataFetchTask on
 * a new thread with the URL and FILE_TYPE extras, and the callback chain later hands the response
 * body to downloadToStorage on an executor thread. downloadToStorage copies the body into a
 * per-type folder under the public Downloads directory, reports percentage changes by a local
 * MY_MESSAGE broadcast and a notification, and then sends a deleteFile request for the same
 * VideoData. showNotification broadcasts each status text and replaces foreground notification 1.
 */
package com.dratalor.videodownloader.downloadService;

import a.ac;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dratalor.videodownloader.Api.ApiClient;
import com.dratalor.videodownloader.Api.ServiceGenerator;
import com.dratalor.videodownloader.MainActivity;
import com.dratalor.videodownloader.R;
import com.dratalor.videodownloader.models.VideoData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DownloadService extends Service {

    /**
     * Last percentage reported by downloadToStorage; a broadcast and notification rebuild happen
     * only when the newly computed value differs from it.
     */
    int progress;

    @Override
    public void onCreate() {
        super.onCreate();
        // The notifications below post on this channel, which must exist from API 26 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("forbitChannel",
                    getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String url = intent.getStringExtra("URL");
        String type = intent.getStringExtra("FILE_TYPE");

        showNotification("Start Fetching Metadata...");

        // The network work runs off the main thread, so onStartCommand returns straight away.
        Thread thread = new Thread(new MetadataFetchTask(this,url, type));

        thread.start();
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Returns the saved file's path, or null on any IOException, including a failed path check.
     * The finally block closes both streams in every case.
     */
    public String downloadToStorage(ac body, VideoData data) {
        InputStream inputStream = null;
        OutputStream outputStream = null;

        try {
            String fileType = data.getFile_type();
            File baseDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                getString(R.string.app_name));
            File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                getString(R.string.app_name)+File.separator+fileType);
            String fileName = data.getFile_name();


            File file = new File(dir.toString(),fileName);
            // Type and name both come from the response. A name such as ../../x resolves to
            // Downloads/x, outside baseDir, so it is refused before any folder or file is created.
            if (!isWithin(baseDir, dir, true) || !isWithin(baseDir, file, false)) {
                throw new IOException("Invalid download path");
            }
            if(!dir.exists()){
                dir.mkdirs();
            }
            byte[] buffer = new byte[1048576];

            // fileSize, taken from body.b(), is used only for percentages; the copy runs until the
            // stream ends whatever its value.
            long fileSize = body.b();
            long fileSizeDownloaded = 0;

            inputStream = body.c().d();
            outputStream = new FileOutputStream(file);

            // Read data
            while (true) {

                int read = inputStream.read(buffer);
                if(read == -1){
                    break;
                }


                outputStream.write(buffer, 0, read);

                fileSizeDownloaded += read;
                // Float division is used. For example, 512 of 2048 bytes gives 25, where long
                // division would stay 0 until completion. An unknown length (-1) reports none.
                int curProgress = (int)((fileSizeDownloaded/(float)fileSize)*100);

                // The compare with progress limits broadcasts and notification rebuilds to one per
                // whole-percent change.
                if(fileSize > 0 && curProgress!=progress){
                    Intent intent = new Intent("MY_MESSAGE");
                    intent.putExtra("PROGRESS", curProgress);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

                    Intent notificationIntent = new Intent(this,MainActivity.class);
                    PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);

                    Notification notification = new NotificationCompat.Builder(this, "forbitChannel")
                            .setContentTitle(getString(R.string.app_name))
                            .setContentText(curProgress + "%")
                            .setSmallIcon(R.mipmap.ic_launcher)
                            .setContentIntent(pendingIntent)
                            .setProgress(100,curProgress, false)
                            .setPriority(NotificationCompat.PRIORITY_LOW)
                            .setContentInfo(String.valueOf(curProgress))
                            .build();
                    // Reusing id 1 replaces the text notification from showNotification with a
                    // progress bar rather than adding a second one.
                    startForeground(1,notification);

                    progress = curProgress;
                }





            }
            // The notification switches to Done and is removed by stopForeground(true) one second
            // later.
            showNotification("Done");
            try{
                Thread.sleep(1000);
                stopForeground(true);
            }catch (Exception e){

            }

            // The delete request is sent with the same VideoData before the output is flushed and
            // the path returned.
            ServiceGenerator.createService(ApiClient.class)
                    .deleteFile(data)
                    .a(new DeleteFileCallback(this));

            outputStream.flush();
            return file.getPath();
        } catch (IOException e) {
            return null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Canonical paths resolve . and .. segments and symbolic links before the prefix test. The
     * separator is appended so that a sibling like Downloads/AppX does not pass as inside
     * Downloads/App; allowSame lets the base folder itself match.
     */
    private static boolean isWithin(File base, File target, boolean allowSame) throws IOException {
        String basePath = base.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        if (allowSame && targetPath.equals(basePath)) {
            return true;
        }
        return targetPath.startsWith(basePath + File.separator);
    }


    private void broadcastMessage(String message){
        Intent intent = new Intent("MY_MESSAGE");
        intent.putExtra("MESSAGE", message);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }


    /**
     * Called by the task and callback classes as well as by this service; each call broadcasts the
     * text and replaces notification 1.
     */
    final void showNotification(String nottext) {
        broadcastMessage(nottext);

        Intent notificationIntent = new Intent(this,MainActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);

        Notification notification = new NotificationCompat.Builder(this, "forbitChannel")
                .setContentTitle(getString(R.string.app_name))
                .setContentText(nottext)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentIntent(pendingIntent)
                .build();
        startForeground(1,notification);

    }

}
