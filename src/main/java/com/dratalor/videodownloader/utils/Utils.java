/*
 * Classifies a path as video by the text after its last dot, compared against a fixed lowercase
 * list.
 */
package com.dratalor.videodownloader.utils;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class Utils {
    private static final List<String> VIDEO_EXTENSIONS =
            Arrays.asList("mp4", "mkv", "webm", "3gp", "avi", "mov", "flv", "m4v");

    /**
     * True when the path's extension, in any case, is a video one.
     */
    public static boolean isVideoFile(String path) {
        // Only the last dot counts: "a.b.MKV" gives "mkv" and matches, "clip." gives empty text
        // that does not match, and a path with no dot returns false.
        int dot = path.lastIndexOf('.');
        return dot >= 0 && VIDEO_EXTENSIONS.contains(path.substring(dot + 1).toLowerCase(Locale.ROOT));
    }
}
