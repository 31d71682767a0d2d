// Stand-in for the iFlytek speech SDK (not served by Maven): the SDK's init with the app's
// parameters ("appid=..."); synthesizers can only be created after it.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    private static SpeechUtility utility;

    private SpeechUtility() {
    }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        utility = new SpeechUtility();
        return utility;
    }

    static synchronized SpeechUtility getUtility() {
        return utility;
    }
}
