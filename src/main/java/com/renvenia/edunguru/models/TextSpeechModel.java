/*
 * Pairs a text string with an int speech value; both are public, and the accessors pass them
 * through unchanged.
 */
package com.renvenia.edunguru.models;

public class TextSpeechModel {

    public String text;
    public int speech;

    public int getSpeech() {
        return speech;
    }

    public String getText() {
        return text;
    }

    public void setSpeech(int speech) {
        this.speech = speech;
    }

    public void setText(String text) {
        this.text = text;
    }
}
