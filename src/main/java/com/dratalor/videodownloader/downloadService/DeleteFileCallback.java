/*
 * Callback passed to the deleteFile request that DownloadService sends after saving a file;
 * neither of its two methods acts on the outcome.
 */
package com.dratalor.videodownloader.downloadService;

import c.d;
import c.l;

final class DeleteFileCallback implements d<Void> {
    final DownloadService service;

    DeleteFileCallback(DownloadService downloadService) {
        service = downloadService;
    }

    @Override
    public final void a(l<Void> response) {

    }

    @Override
    public final void a(Throwable throwable) {

    }
}
