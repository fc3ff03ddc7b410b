/*
 * Holds, in a package-visible field, the callback that ServerStateFetchCallback reads to deliver a
 * fetched state.
 */
package com.dratalor.videodownloader.livestream;

public final class ServerStateFetcher {
    ServerStateContract.ServerStateCallback callback;

    public ServerStateFetcher(ServerStateContract.ServerStateCallback serverStateCallback) {
        this.callback = serverStateCallback;
    }
}
