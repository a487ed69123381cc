// Stand-in for the iFlytek speech SDK (com.iflytek.cloud): a vendor download, not on Maven Central.
// Plain replacement with the members the app calls; see SpeechSynthesizer.
package com.iflytek.cloud;

/** Parameter names and values for SpeechSynthesizer.setParameter. */
public class SpeechConstant {
    public static final String ENGINE_TYPE = "engine_type";
    public static final String TYPE_CLOUD = "cloud";
    public static final String VOICE_NAME = "voice_name";
    public static final String SPEED = "speed";
    public static final String VOLUME = "volume";
}
