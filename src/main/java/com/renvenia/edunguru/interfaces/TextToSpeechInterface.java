/*
 * Contract for a speech component: callers speak or load audio by lesson name, pick a voice by
 * lesson type, and finally call shutdown.
 */
package com.renvenia.edunguru.interfaces;

import android.content.Context;

public interface TextToSpeechInterface {

    void speak(Context context, String lessonName, String lessonType);

    void getUrlAudio(Context context, String lessonName);

    void getVoice(Context context, int lessonType);

    void shutdown();
}
