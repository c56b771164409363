/*
 * Maps SpeechRecognizer's error codes to short texts for the user, with one catch-all for any code
 * not listed, so every code gets a text.
 */
package com.renvenia.edunguru.utils;

import android.speech.SpeechRecognizer;

/**
 * Readable text for the error codes SpeechRecognizer reports to onError.
 */
public class STTErrorUtils {

    /**
     * Pure and stateless.
     */
    public static String getErrorText(int errorCode) {
        switch (errorCode) {
            case SpeechRecognizer.ERROR_AUDIO:
                return "Audio recording error";
            case SpeechRecognizer.ERROR_CLIENT:
                return "Client side error";
            case SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS:
                return "Insufficient permissions";
            case SpeechRecognizer.ERROR_NETWORK:
                return "Network error";
            case SpeechRecognizer.ERROR_NETWORK_TIMEOUT:
                return "Network timeout";
            case SpeechRecognizer.ERROR_NO_MATCH:
                return "No match";
            case SpeechRecognizer.ERROR_RECOGNIZER_BUSY:
                return "RecognitionService busy";
            case SpeechRecognizer.ERROR_SERVER:
                return "Error from server";
            case SpeechRecognizer.ERROR_SPEECH_TIMEOUT:
                return "No speech input";
            default:
                // Any other value, including codes added to SpeechRecognizer later, gets this
                // retry prompt instead of a technical text.
                return "Didn't understand, please try again.";
        }
    }
}
