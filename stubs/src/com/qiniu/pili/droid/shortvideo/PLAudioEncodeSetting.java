// Stand-in for the Qiniu short-video SDK (not served by Maven), written from the app's calls only:
// how the sound is encoded.
package com.qiniu.pili.droid.shortvideo;

public class PLAudioEncodeSetting {
    public PLAudioEncodeSetting setHWCodecEnabled(boolean enabled) {
        return this;
    }
}
