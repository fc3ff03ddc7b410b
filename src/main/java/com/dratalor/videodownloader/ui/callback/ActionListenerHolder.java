/*
 * Wraps a single ActionListener in a package-visible field that the constructor sets.
 */
package com.dratalor.videodownloader.ui.callback;

final public class ActionListenerHolder {
    ActionCallbacks.ActionListener listener;

    public ActionListenerHolder(ActionCallbacks.ActionListener listener) {
        this.listener = listener;
    }
}
