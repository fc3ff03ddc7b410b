package com.dratalor.videodownloader.downloadService;

import a.ac;

import c.d;
import c.l;

import com.dratalor.videodownloader.models.VideoData;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class FileFetchCallback implements d<ac> {
    final DownloadService service;
    final VideoData data;

    FileFetchCallback(DownloadService downloadService, VideoData videoData) {
        this.service = downloadService;
        this.data = videoData;
    }

    @Override
    public final void a(l<ac> response) {
        // When response.a.a() returns false, the error is reported as on a call failure.
        if (response.a.a()) {
            ac responseBody = response.b;
            // The body is written on a new single-thread executor, so the blocking stream copy
            // runs on its own thread; the executor ends that thread once the task is done.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(new FileDownloadTask(service,responseBody,data));
            executor.shutdown();

        } else {
            service.showNotification("Error in Fetching File..");
        }
    }

    @Override
    public final void a(Throwable throwable) {
        // On a call failure, the error is reported through the notification.
        service.showNotification("Error in Fetching File..");
    }
}
