/*
 * Carries one chat-style message entry: its text and sender, a number, an audio int plus an audio
 * URL, a play flag, a question type and an answer. All fields are public, and the accessors add no
 * validation.
 */
package com.renvenia.edunguru.models;

public class MessageModel {

    public String text;
    public String user;
    public int number;
    public int audio;
    /**
     * The boolean is named isPlay, so its getter is isPlay() and its setter is setPlay(boolean),
     * which assigns the field without a this prefix because the parameter name play does not
     * shadow it.
     */
    public boolean isPlay;
    public String questionType;
    public String answer;
    public String audioUrl;

    public String getAnswer() {
        return answer;
    }

    public int getAudio() {
        return audio;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public int getNumber() {
        return number;
    }

    public String getQuestionType() {
        return questionType;
    }

    public String getText() {
        return text;
    }

    public String getUser() {
        return user;
    }

    public boolean isPlay() {
        return isPlay;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setAudio(int audio) {
        this.audio = audio;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setPlay(boolean play) {
        isPlay = play;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUser(String user) {
        this.user = user;
    }
}
