/*
 * Handles the metadata request's result. When response.a.a() is true, it posts a status and issues
 * the downloadFile request for the returned VideoData with a FileFetchCallback; otherwise it shows
 * a toast, and a call failure posts an error notification.
 */
package com.dratalor.videodownloader.downloadService;

import android.util.Log;
import android.widget.Toast;

import c.d;
import c.l;

import com.dratalor.videodownloader.Api.ApiClient;
import com.dratalor.videodownloader.Api.ServiceGenerator;
import com.dratalor.videodownloader.models.VideoData;

final class MetadataFetchCallback implements d<VideoData> {
    final MetadataFetchTask task;

    MetadataFetchCallback(MetadataFetchTask metadataFetchTask) {
        task = metadataFetchTask;
    }

    @Override
    public final void a(l<VideoData> response) {
        if (response.a.a()) {
            VideoData videoData = response.b;
            task.service.showNotification("Metadata Fetch Complete");
            ServiceGenerator.createService(ApiClient.class)
                    .downloadFile(videoData)
                    .a(new FileFetchCallback(task.service,videoData));

        }else{
            // Only this branch uses a toast rather than showNotification, so the foreground
            // notification keeps its last text.
            Toast.makeText(task.service, "Sorry,This Video is not downloaded", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void a(Throwable throwable) {
        Log.d("HHHHH","Not Successful Error Called");
        task.service.showNotification("Error in Fetching Metadata");
    }
}
