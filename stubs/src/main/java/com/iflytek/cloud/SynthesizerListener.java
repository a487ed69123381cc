// Stand-in for the iFlytek speech SDK (com.iflytek.cloud): plain replacement, see SpeechSynthesizer.
package com.iflytek.cloud;

import android.os.Bundle;

/** Progress of one utterance; called on the main thread. Percentages run 0..100. */
public interface SynthesizerListener {
    void onSpeakBegin();

    void onBufferProgress(int percent, int beginPos, int endPos, String info);

    void onSpeakPaused();

    void onSpeakResumed();

    void onSpeakProgress(int percent, int beginPos, int endPos);

    /** error is null when the utterance was spoken to the end. */
    void onCompleted(SpeechError error);

    void onEvent(int eventType, int arg1, int arg2, Bundle obj);
}
