/*
 * Keeps one RtmpListener in a private field set by the constructor, with no accessor.
 */
package com.dratalor.videodownloader.ui.rtmp;

public final class RtmpListenerHolder {
    private RtmpCallbacks.RtmpListener listener;

    public RtmpListenerHolder(RtmpCallbacks.RtmpListener listener) {
        this.listener = listener;
    }
}
