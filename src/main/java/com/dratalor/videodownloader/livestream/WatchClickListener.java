/*
 * Click handler for the watch button that opens RTMPPlayerActivity with the stream URL from the
 * fragment's stored server state.
 */
package com.dratalor.videodownloader.livestream;

import android.content.Intent;
import android.view.View;

import com.dratalor.videodownloader.ui.rtmp.RTMPPlayerActivity;

final class WatchClickListener implements View.OnClickListener {
    final LiveFragment fragment;

    WatchClickListener(LiveFragment liveFragment) {
        fragment = liveFragment;
    }

    /**
     * Launches the RTMP player activity with the stream URL
     */
    @Override
    public final void onClick(View view) {
        // A click before the server state arrives is ignored; after that, its URL is passed under
        // VIDEO_URL.
        if(fragment.serverState!=null){
            Intent playIntent = new Intent(fragment.getContext(),RTMPPlayerActivity.class);
            playIntent.putExtra("VIDEO_URL",fragment.serverState.getUrl());
            fragment.startActivity(playIntent);
        }
    }
}
