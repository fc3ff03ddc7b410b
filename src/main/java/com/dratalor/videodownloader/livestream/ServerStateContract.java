/*
 * Declares the callback through which a fetched server state reaches the fragment.
 */
package com.dratalor.videodownloader.livestream;

import com.dratalor.videodownloader.models.ServerState;

public interface ServerStateContract {
    interface ServerStateCallback {
        void onServerState(ServerState serverState);
    }
}
