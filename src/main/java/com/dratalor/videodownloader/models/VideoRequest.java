/*
 * url is fixed at construction, while file_type stays null until setFile_type is called.
 */
package com.dratalor.videodownloader.models;

/**
 * The body of POST /youtube/downloader: the link and the wanted file type.
 */
public class VideoRequest {
    private String url;
    private String file_type;

    public VideoRequest(String url) {
        this.url = url;
    }

    public void setFile_type(String file_type) {
        this.file_type = file_type;
    }
}
