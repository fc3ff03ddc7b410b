/*
 * Runnable that FileFetchCallback submits to a single-thread executor; run passes the response
 * body and its VideoData to downloadToStorage and discards the returned path.
 */
package com.dratalor.videodownloader.downloadService;

import a.ac;

import com.dratalor.videodownloader.models.VideoData;

final class FileDownloadTask implements Runnable {
    final DownloadService service;
    final ac body;
    final VideoData data;

    FileDownloadTask(DownloadService downloadService, ac responseBody, VideoData videoData) {
        this.service = downloadService;
        this.body = responseBody;
        this.data = videoData;
    }

    @Override
    public final void run() {
        service.downloadToStorage(body,data);
    }
}
