/*
 * Holds one Refreshable; load simply calls its refresh synchronously on the caller's thread.
 */
package com.dratalor.videodownloader.downloads.lists;

public final class ListPresenter {
    private ListContract.Refreshable listener;

    public ListPresenter(ListContract.Refreshable listener) {
        this.listener = listener;
    }

    public final void load() {
        listener.refresh();
    }
}
