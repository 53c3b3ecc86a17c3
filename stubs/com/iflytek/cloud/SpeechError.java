// Stand-in for the iFlytek MSC SpeechError: an error code and its description.
package com.iflytek.cloud;

public class SpeechError extends Exception {
    private final int errorCode;

    public SpeechError(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    public String getPlainDescription(boolean includeCode) {
        return includeCode ? getMessage() + " (error code " + errorCode + ")" : getMessage();
    }
}
