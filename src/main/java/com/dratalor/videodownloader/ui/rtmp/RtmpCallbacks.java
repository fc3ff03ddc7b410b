/*
 * Declares an empty listener interface that RTMPPlayerActivity implements; it defines no
 * callbacks.
 */
package com.dratalor.videodownloader.ui.rtmp;

public interface RtmpCallbacks {
    interface RtmpListener {

    }
}
