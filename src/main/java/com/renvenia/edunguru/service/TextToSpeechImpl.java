/*
 * Plays spoken audio in three ways: a MediaPlayer streaming a fixed host plus a given path, a
 * MediaPlayer over a raw resource id, and a TextToSpeech engine speaking stored text. getInstance
 * hands out one shared instance and records a screen tag on every call. Completion handlers
 * compare that tag with "help" or "helpAdapter" to clear HelpActivity.isSpeak. speak stores the
 * text and voice name, replaces the engine and speaks at once; the engine later calls onInit,
 * which sets rate and US English, fills the voice lists the next speak reads, and speaks the text
 * again.
 */
package com.renvenia.edunguru.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.speech.tts.Voice;
import android.util.Log;

import com.renvenia.edunguru.Activity.welcom.HelpActivity;
import com.renvenia.edunguru.interfaces.TextToSpeechInterface;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TextToSpeechImpl implements TextToSpeechInterface, TextToSpeech.OnInitListener {

    /**
     * Created on the first getInstance call of either overload and then returned by both.
     */
    public static TextToSpeechImpl singleton;
    /**
     * Overwritten on every getInstance call, so completion handlers see the tag of the latest
     * caller, not of the caller that started playback.
     */
    public static String mActivity;
    public TextToSpeech tts;
    public Bundle bundle;
    public static String getActivity() {
        return mActivity;
    }
    /**
     * Set by speak before the engine is built and read later in onInit, so it must be assigned
     * before initialization completes.
     */
    public String voiceSelected;
    /**
     * Also read asynchronously by onInit; a null value makes the contains call there throw, which
     * the NullPointerException catch absorbs.
     */
    public String totext;

    /**
     * Filled by onInit in step with voiceNameList, so one index names the same voice in both;
     * speak relies on this pairing. Neither list is cleared here, so each initialization appends
     * again and indexOf finds the first match.
     */
    public List<android.speech.tts.Voice> voiceList = new ArrayList<>();
    public List<String> voiceNameList = new ArrayList<>();

    /**
     * Holds the most recent player; each getUrlAudio or getVoice call replaces it.
     */
    public MediaPlayer mp;
    public static TextToSpeechImpl getInstance(Context context,String activity) {
        // The tag is updated even when the instance already exists.
        mActivity = activity;
        if (singleton == null) {
            singleton = new TextToSpeechImpl();
        }
        return singleton;
    }

    public static TextToSpeechImpl getInstance(String activity) {
        mActivity = activity;
        if (singleton == null) {
            singleton = new TextToSpeechImpl();
        }
        return singleton;
    }

    @Override
    public void getUrlAudio(Context context,String url) {
        try {
            mp = new MediaPlayer();
            // The url argument is appended directly to the host string, so it must be the
            // remaining path of the address.
            mp.setDataSource("https://api.pearson.com"+url);
            mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // prepare() blocks the calling thread until the stream is ready to play.
            mp.prepare();
            mp.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The lambda parameter shadows the field, so the player that finished is the one stopped
        // and released; the tag check ignores case.
        mp.setOnCompletionListener(mp -> {
            mp.stop();
            mp.release();
            if (getActivity().equalsIgnoreCase("helpAdapter")||getActivity().equalsIgnoreCase("help")){
                HelpActivity.isSpeak = false;
            }
        });
    }

    @Override
    public void getVoice(Context context,int url) {
        // create() prepares the resource synchronously and returns null if the player cannot be
        // built.
        mp = MediaPlayer.create(context, url);
        mp.start();
        mp.setOnCompletionListener(mp -> {
            mp.stop();
            mp.release();
            if (getActivity().equalsIgnoreCase("helpAdapter") || getActivity().equalsIgnoreCase("help"))
                HelpActivity.isSpeak = false;
        });

    }


    @SuppressLint("ObsoleteSdkInt")
    @Override
    public void onInit(int status) {
        // Used as the params argument of every four-argument speak call in this class; speak
        // passes it too, and it stays null until the first onInit runs.
        bundle = new Bundle();
        bundle.putString("finish", "finish");

        // 0.8 is slower than the normal rate of 1.0.
        tts.setSpeechRate(0.8f);
        if (status == TextToSpeech.SUCCESS) {
            try {
                Locale locale = new Locale("en", "US");

                int result = tts.setLanguage(locale);
                // On missing data or unsupported language only a log line is written and nothing
                // is spoken on this path.
                if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                    Log.e("TTS", "This Language is not supported");
                } else {
                    // getVoices, setVoice and the four-argument speak need API 21; older devices
                    // take the three-argument speak below.
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        if (tts.getVoices().size() > 0) {
                            // Voices are recorded until one matches voiceSelected; that voice is
                            // applied and the loop stops, so later voices are not added. Each
                            // non-matching voice before it queues totext with QUEUE_FLUSH, and
                            // each call replaces the previous one.
                            for (Voice voice : tts.getVoices()) {
                                voiceList.add(voice);
                                voiceNameList.add(voice.getName());
                                if (voice.getName().equals(voiceSelected)) {
                                    tts.setVoice(voice);
                                    break;
                                } else {
                                    tts.speak(totext, TextToSpeech.QUEUE_FLUSH, bundle, "finish");
                                }
                            }
                        }

                        // Text containing "Hello" gets the utterance id "finish_greet"; other text
                        // gets "finish", and the help flag is cleared as soon as the speech is
                        // queued, not when it ends.
                        if (totext.contains("Hello")) {
                            tts.speak(totext, TextToSpeech.QUEUE_FLUSH, bundle, "finish_greet");
                        } else {
                            tts.speak(totext, TextToSpeech.QUEUE_FLUSH, bundle, "finish");
                            HelpActivity.isSpeak = false;
                        }

                        Log.d("TTS", "Speech to text");
                    } else {
                        tts.speak(totext, TextToSpeech.QUEUE_FLUSH, null);
                    }
                }

                // Registered after the speak calls above, on the engine that triggered this
                // onInit.
                tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                    @Override
                    public void onStart(String utteranceId) {
                        try {
                            getActivity().equalsIgnoreCase("helpAdapter");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onDone(String utteranceId) {
                        try {
                            if (utteranceId.equalsIgnoreCase("finish")) {
                                getActivity().equalsIgnoreCase("helpAdapter");
                            } else {
                                utteranceId.equalsIgnoreCase("finish_greet");
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String utteranceId) {
                    }
                });
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void shutdown() {
        // Nothing happens when speak has never created an engine.
        if (tts != null) {

            // Speaking an empty string with QUEUE_FLUSH drops anything still queued before stop
            // and shutdown run.
            tts.speak("", TextToSpeech.QUEUE_FLUSH, null, "finish");
            HelpActivity.isSpeak = false;

            // The engine is stopped and shut down, so its binding is released; speak() makes a
            // new one.
            try {
                tts.stop();
                tts.shutdown();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void speak(Context context,String text, String voice) {
        // To Speak Text
        this.totext = text;
        this.voiceSelected = voice;

        // A new engine bound to the Google TTS package is created on every call, and the previous
        // one is shut down. onInit runs later, asynchronously, and speaks totext from there as well.
        if (tts != null) {
            tts.shutdown();
        }
        tts = new TextToSpeech(context, this, "com.google.android.tts");
        if (tts.isSpeaking()) {
            tts.stop();
        }
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            if (tts != null) {
                // The lists are filled only by an earlier onInit, so on the first call they are
                // empty and the engine's default voice is used.
                if (voiceNameList.size() > 0 && voiceList.size() > 0) {
                    try {
                        // A name not in the list gives index -1, which voiceList.get rejects with
                        // an exception.
                        int index = voiceNameList.indexOf(voice);
                        tts.setVoice(voiceList.get(index));

                    } catch (ArrayIndexOutOfBoundsException ae) {
                        ae.printStackTrace();
                        tts.speak(totext, TextToSpeech.QUEUE_FLUSH, bundle, "finish");
                    }

                }
                tts.speak(totext, TextToSpeech.QUEUE_FLUSH, bundle, "finish");


                // Replaces any earlier listener on the new engine with one that ignores every
                // event.
                tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                    @Override
                    public void onStart(String utteranceId) {
                    }

                    @Override
                    public void onDone(String utteranceId) {
                    }

                    @Override
                    public void onError(String utteranceId) {
                    }
                });
                // Cleared right after queuing, not when the utterance finishes.
                HelpActivity.isSpeak = false;
                Log.d("TTS", "Speech to text");
            }
        } else {
            tts.speak(totext, TextToSpeech.QUEUE_FLUSH, null);
            HelpActivity.isSpeak = false;
        }
    }
}
