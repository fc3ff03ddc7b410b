// Stand-in for the ad service's banner (com.google.android.gms.ads, not served in a form that runs
// here): a blank view that loads nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public final class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignores the request and never notifies a listener, whereas the library's AdView fetches and
     * shows a banner.
     */
    public void loadAd(AdRequest request) {
    }
}
