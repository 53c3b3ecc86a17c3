// Stand-in for the iFlytek MSC SpeechRecognizer: there is no microphone or speech service here, so each dictation
// reports, on the main thread, that it began, ended and heard nothing (error 10118).
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SpeechRecognizer {
    private static final int ERROR_NO_SPEECH = 10118;

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        return new SpeechRecognizer();
    }

    // The parameters tune the real engine; nothing is heard either way.
    public boolean setParameter(String key, String value) {
        return true;
    }

    public int startListening(final RecognizerListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onBeginOfSpeech();
                listener.onEndOfSpeech();
                listener.onError(new SpeechError(ERROR_NO_SPEECH, "No speech was heard"));
            }
        });
        return 0;
    }
}
