/*
 * Summarises a quiz attempt: counts of correct, wrong and unanswered questions and the total, plus
 * lesson, learning type, a string of correct question numbers and feedback. Nothing here keeps the
 * counts consistent, so correct plus wrong plus unanswered equals the total only if the caller
 * sets them that way.
 */
package com.renvenia.edunguru.models;

public class ResultModel {

    public int correctAns;
    public int wrongAns;
    /**
     * The field is capitalised as OutOf, so setOutOf assigns it without a this prefix, because its
     * parameter outOf does not shadow it.
     */
    public int OutOf;
    public int unAns;
    public String lesson;
    public String learningType;
    public String correctQueNO;
    public String feedback;

    public int getCorrectAns() {
        return correctAns;
    }

    public String getCorrectQueNO() {
        return correctQueNO;
    }

    public String getFeedback() {
        return feedback;
    }

    public String getLearningType() {
        return learningType;
    }

    public String getLesson() {
        return lesson;
    }

    public int getOutOf() {
        return OutOf;
    }

    public int getUnAns() {
        return unAns;
    }

    public int getWrongAns() {
        return wrongAns;
    }

    public void setCorrectAns(int correctAns) {
        this.correctAns = correctAns;
    }

    public void setCorrectQueNO(String correctQueNO) {
        this.correctQueNO = correctQueNO;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public void setLearningType(String learningType) {
        this.learningType = learningType;
    }

    public void setLesson(String lesson) {
        this.lesson = lesson;
    }

    public void setOutOf(int outOf) {
        OutOf = outOf;
    }

    public void setUnAns(int unAns) {
        this.unAns = unAns;
    }

    public void setWrongAns(int wrongAns) {
        this.wrongAns = wrongAns;
    }
}
