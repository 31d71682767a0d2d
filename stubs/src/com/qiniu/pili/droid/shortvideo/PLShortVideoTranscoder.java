// Stand-in for the Qiniu short-video SDK (not served by Maven), written from the app's calls only:
// the transcoder, a device stand-in: there is no encoder, so transcoding fails (transcode answers false).
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;

public class PLShortVideoTranscoder {
    public PLShortVideoTranscoder(Context context, String srcFilePath, String dstFilePath) {
    }

    public boolean transcode(int width, int height, int bitrate, PLVideoSaveListener listener) {
        return false;
    }

    public void cancelTranscode() {
    }
}
