// Stand-in for the iFlytek MSC SpeechUtility: the real SDK is started once with the app's id before any
// recognizer is made; the stand-in only keeps what it was started with.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    private static SpeechUtility utility;
    private final String params;

    private SpeechUtility(String params) {
        this.params = params;
    }

    public static SpeechUtility createUtility(Context context, String params) {
        utility = new SpeechUtility(params);
        return utility;
    }
}
