/*
 * Forwards a server state to the fetcher's callback only when response.a.a() is true; other
 * responses and call failures change nothing on screen.
 */
package com.dratalor.videodownloader.livestream;

import c.d;
import c.l;

import com.dratalor.videodownloader.models.ServerState;

final class ServerStateFetchCallback implements d<ServerState> {
    final ServerStateFetcher fetcher;

    ServerStateFetchCallback(ServerStateFetcher serverStateFetcher) {
        fetcher = serverStateFetcher;
    }

    @Override
    public final void a(l<ServerState> response) {
        if (response.a.a()) {
            fetcher.callback.onServerState(response.b);
        }
    }

    @Override
    public final void a(Throwable throwable) {

    }
}
