// Stand-in for the Qiniu short-video SDK (not served by Maven), written from the app's calls only:
// the microphone to record from.
package com.qiniu.pili.droid.shortvideo;

public class PLMicrophoneSetting {
}
