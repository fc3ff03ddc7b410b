/*
 * Declares the server endpoints as annotated methods, each returning a b_2 call that is sent
 * asynchronously and reports its outcome on the callback executor. Methods typed ac receive the
 * response body unconverted and still open.
 */
package com.dratalor.videodownloader.Api;

import a.ac;

import c.b.a_2;
import c.b.f;
import c.b.o;
import c.b.w;
import c.b_2;

import com.dratalor.videodownloader.models.ServerState;
import com.dratalor.videodownloader.models.VideoData;
import com.dratalor.videodownloader.models.VideoRequest;

public interface ApiClient
{
    @o(a = "/youtube/downloader")
    b_2<VideoData> getVideoFromData(@a_2 VideoRequest videoRequest);
    @f(a = "/youtube/downloader")
    b_2<ServerState> getServerState();
    @f(a = "/downloader")
    b_2<ac> getVideo();
    @o(a = "/youtube/filegetter")
    @w
    b_2<ac> downloadFile(@a_2 VideoData videoData);
    /**
     * With a Void result type, b_2 closes the body and passes on null.
     */
    @o(a = "/youtube/deletefile")
    b_2<Void> deleteFile(@a_2 VideoData videoData);
}
