package com.evmetro.znj.gov.trafficReport;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

/**
 * Reads texts aloud with the system text-to-speech engine, one shared instance for the app.
 */
public class SpeechUtils {

    private static SpeechUtils sInstance;

    private TextToSpeech mTextToSpeech;
    private boolean mReady;

    private SpeechUtils(Context context) {
        mTextToSpeech = new TextToSpeech(context.getApplicationContext(), status -> {
            if (status == TextToSpeech.SUCCESS) {
                mTextToSpeech.setLanguage(Locale.CHINA);
                mReady = true;
            }
        });
    }

    public static synchronized SpeechUtils getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new SpeechUtils(context);
        }
        return sInstance;
    }

    /**
     * Stops what is being read and reads text instead; nothing happens while the engine is not
     * ready.
     */
    public void speakText(String text) {
        if (mReady) {
            mTextToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
        }
    }

    public void cancel() {
        mTextToSpeech.stop();
    }
}
