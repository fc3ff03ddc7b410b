// Stand-in for the ad service's load error (com.google.android.gms.ads, not served in a form that
// runs here).
package com.google.android.gms.ads;

/**
 * Lacks getResponseInfo, unlike the library's LoadAdError.
 */
public class LoadAdError extends AdError {
}
