/*
 * Holds one vocabulary entry: lesson number, English and Hindi word text, learning type and a
 * voString value, all strings with pass-through accessors.
 */
package com.renvenia.edunguru.models;

public class WordsModel {

    /**
     * As in QuestionModel, lesson number and learning type are strings, so matching words to
     * questions relies on exact text: "1" and "01" count as different lessons.
     */
    public String wordLessonNo;
    public String englishWordText;
    public String hindiWordText;
    public String learningType;
    public String voString;

    public String getEnglishWordText() {
        return englishWordText;
    }

    public String getHindiWordText() {
        return hindiWordText;
    }

    public String getLearningType() {
        return learningType;
    }

    public String getVoString() {
        return voString;
    }

    public String getWordLessonNo() {
        return wordLessonNo;
    }

    public void setEnglishWordText(String englishWordText) {
        this.englishWordText = englishWordText;
    }

    public void setHindiWordText(String hindiWordText) {
        this.hindiWordText = hindiWordText;
    }

    public void setLearningType(String learningType) {
        this.learningType = learningType;
    }

    public void setVoString(String voString) {
        this.voString = voString;
    }

    public void setWordLessonNo(String wordLessonNo) {
        this.wordLessonNo = wordLessonNo;
    }
}
