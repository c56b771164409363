/*
 * Holds one lesson question with its lesson number, English and Hindi texts, expected answer and
 * learning type, all as strings; the accessors only read and write the public fields.
 */
package com.renvenia.edunguru.models;

public class QuestionModel {

    /**
     * The lesson number is a string, so sorting by it is textual: "10" sorts before "2" unless the
     * caller parses it to a number first.
     */
    public String qtnLessonNo;
    public String qtnEnglishText;
    public String qtnHindiText;
    public String qtnAnswer;
    public String learningType;

    public String getLearningType() {
        return learningType;
    }

    public String getQtnAnswer() {
        return qtnAnswer;
    }

    public String getQtnEnglishText() {
        return qtnEnglishText;
    }

    public String getQtnHindiText() {
        return qtnHindiText;
    }

    public String getQtnLessonNo() {
        return qtnLessonNo;
    }

    public void setLearningType(String learningType) {
        this.learningType = learningType;
    }

    public void setQtnAnswer(String qtnAnswer) {
        this.qtnAnswer = qtnAnswer;
    }

    public void setQtnEnglishText(String qtnEnglishText) {
        this.qtnEnglishText = qtnEnglishText;
    }

    public void setQtnHindiText(String qtnHindiText) {
        this.qtnHindiText = qtnHindiText;
    }

    public void setQtnLessonNo(String qtnLessonNo) {
        this.qtnLessonNo = qtnLessonNo;
    }
}
