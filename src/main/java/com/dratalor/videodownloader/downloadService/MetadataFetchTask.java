/*
 * Runnable started on its own thread by DownloadService.onStartCommand. It builds a VideoRequest
 * from the URL and file type and issues getVideoFromData, handing the result to
 * MetadataFetchCallback, which reaches the service through this task's field.
 */
package com.dratalor.videodownloader.downloadService;

import com.dratalor.videodownloader.Api.ApiClient;
import com.dratalor.videodownloader.Api.ServiceGenerator;
import com.dratalor.videodownloader.models.VideoRequest;

final class MetadataFetchTask implements Runnable {
    final DownloadService service;
    final String url;
    final String type;

    MetadataFetchTask(DownloadService downloadService, String url, String type) {
        this.service = downloadService;
        this.url = url;
        this.type = type;
    }

    @Override
    public final void run() {
        ApiClient apiClient = ServiceGenerator.createService(ApiClient.class);
        VideoRequest videoRequest = new VideoRequest(url);
        videoRequest.setFile_type(type);
        apiClient.getVideoFromData(videoRequest).a(new MetadataFetchCallback(this));
    }
}
