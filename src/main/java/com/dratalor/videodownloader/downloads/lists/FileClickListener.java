/*
 * Receives the File behind a tapped FileAdapter row.
 */
package com.dratalor.videodownloader.downloads.lists;

import java.io.File;

public interface FileClickListener {
    void onFileClicked(File file);
}
