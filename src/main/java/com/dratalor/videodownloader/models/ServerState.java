/*
 * No setter exists, so url stays null unless deserialization fills it.
 */
package com.dratalor.videodownloader.models;

/**
 * The server's state: the address of its live stream.
 */
public class ServerState {
    private String url;

    public String getUrl() {
        return url;
    }
}
