/*
 * Declares a listener contract with one callback for dismissal and one for confirmation.
 */
package com.dratalor.videodownloader.ui.callback;

public interface ActionCallbacks {
    interface ActionListener {
        void onDismiss();
        void onConfirm();
    }
}
