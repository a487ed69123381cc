// Stand-in for the iFlytek speech SDK (com.iflytek.cloud): plain replacement, see SpeechSynthesizer.
package com.iflytek.cloud;

/** Why an utterance did not finish. */
public class SpeechError extends Exception {
    /** The utterance was cut off by a newer one. */
    public static final int ERROR_INTERRUPTED = 20017;
    /** The device's speech engine reported an error. */
    public static final int ERROR_ENGINE = 20999;

    private final int errorCode;

    public SpeechError(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return getMessage();
    }
}
