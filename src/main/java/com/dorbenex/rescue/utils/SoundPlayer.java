package com.dorbenex.rescue.utils;

import android.media.AudioManager;
import android.media.ToneGenerator;
import android.util.Log;

/**
 * Short notification tones for order events. The app ships no sound files, so each event id
 * plays a distinct system tone: 1 new order, 2 new towing order, 3 order cancelled, 4 order
 * changed, 5 empty run, 6 arrived on site, 7 offline photo channel, 8 cancel dialog opened,
 * 9 order completed. An unknown id plays the plain beep.
 */
public class SoundPlayer {

    private static final String TAG = "SoundPlayer";

    private static volatile SoundPlayer instance;

    private ToneGenerator toneGenerator;

    private SoundPlayer() {
    }

    public static SoundPlayer getInstance() {
        if (instance == null) {
            synchronized (SoundPlayer.class) {
                if (instance == null) {
                    instance = new SoundPlayer();
                }
            }
        }
        return instance;
    }

    public synchronized void PlaySound(int id) {
        int tone;
        int durationMs;
        switch (id) {
            case 1:
                tone = ToneGenerator.TONE_PROP_BEEP2;
                durationMs = 600;
                break;
            case 2:
                tone = ToneGenerator.TONE_CDMA_ALERT_CALL_GUARD;
                durationMs = 800;
                break;
            case 3:
            case 8:
                tone = ToneGenerator.TONE_PROP_NACK;
                durationMs = 400;
                break;
            case 4:
                tone = ToneGenerator.TONE_PROP_ACK;
                durationMs = 400;
                break;
            case 5:
                tone = ToneGenerator.TONE_CDMA_ABBR_ALERT;
                durationMs = 500;
                break;
            case 6:
            case 7:
                tone = ToneGenerator.TONE_PROP_PROMPT;
                durationMs = 400;
                break;
            case 9:
                tone = ToneGenerator.TONE_CDMA_CONFIRM;
                durationMs = 600;
                break;
            default:
                tone = ToneGenerator.TONE_PROP_BEEP;
                durationMs = 300;
                break;
        }
        try {
            if (toneGenerator == null) {
                toneGenerator = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 80);
            }
            toneGenerator.startTone(tone, durationMs);
        } catch (RuntimeException e) {
            // No audio device (or it is busy): the event simply stays silent.
            Log.w(TAG, "cannot play tone " + id, e);
            toneGenerator = null;
        }
    }
}
