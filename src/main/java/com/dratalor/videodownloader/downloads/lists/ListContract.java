/*
 * Groups the Refreshable callback that ListPresenter.load uses to rescan a list.
 */
package com.dratalor.videodownloader.downloads.lists;

public interface ListContract {
    interface Refreshable {
        void refresh();
    }
}
