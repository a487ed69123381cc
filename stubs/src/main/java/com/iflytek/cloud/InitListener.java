// Stand-in for the iFlytek speech SDK (com.iflytek.cloud): plain replacement, see SpeechSynthesizer.
package com.iflytek.cloud;

public interface InitListener {
    /** code 0: ready. */
    void onInit(int code);
}
