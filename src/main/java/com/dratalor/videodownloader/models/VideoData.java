/*
 * Neither field has a setter, so both stay null unless deserialization fills them by field name.
 */
package com.dratalor.videodownloader.models;

/**
 * The server's copy of a video: its file name and type.
 */
public class VideoData {
    private String file_name;
    private String file_type;

    public String getFile_name() {
        return file_name;
    }

    public String getFile_type() {
        return file_type;
    }
}
