// Stand-in for ExoPlayer's RTMP extension (not served, nor its native RTMP client): its sources
// fail to open, since no RTMP client runs here.
package com.google.android.exoplayer2.ext.rtmp;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.BaseDataSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;

public final class RtmpDataSourceFactory implements DataSource.Factory {
    @Override
    public DataSource createDataSource() {
        return new BaseDataSource(true) {
            @Override
            public long open(DataSpec dataSpec) throws IOException {
                throw new IOException("No RTMP client runs here: " + dataSpec.uri);
            }

            @Override
            public int read(byte[] buffer, int offset, int length) {
                return -1;
            }

            @Override
            public Uri getUri() {
                // Always null, while the library's source returns the URI of the opened stream;
                // open never succeeds here anyway.
                return null;
            }

            @Override
            public void close() {
            }
        };
    }
}
