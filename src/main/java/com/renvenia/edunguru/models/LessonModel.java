/*
 * Plain holder for a lesson row: lesson number text, lesson, Hindi and English text, learning
 * type, a lessonBoolean String, and sentence, Hindi and question names. Every field is a public
 * String with no default, so unset values are null and callers must null-check before display. The
 * getters and setters add no logic, so direct field access and accessor access are equivalent.
 * lessonBoolean is stored as text rather than as a boolean, so any test on it must compare the
 * String value.
 */
package com.renvenia.edunguru.models;

public class LessonModel {

    public String lessonNoText, lesson, hindiText, englishText, learningType;
    public String lessonBoolean, sentenceName, hindiName, questionName;

    public String getEnglishText() {
        return englishText;
    }

    public String getHindiName() {
        return hindiName;
    }

    public String getHindiText() {
        return hindiText;
    }

    public String getLearningType() {
        return learningType;
    }

    public String getLesson() {
        return lesson;
    }

    public String getLessonBoolean() {
        return lessonBoolean;
    }

    public String getLessonNoText() {
        return lessonNoText;
    }

    public String getQuestionName() {
        return questionName;
    }

    public String getSentenceName() {
        return sentenceName;
    }

    public void setEnglishText(String englishText) {
        this.englishText = englishText;
    }

    public void setHindiName(String hindiName) {
        this.hindiName = hindiName;
    }

    public void setHindiText(String hindiText) {
        this.hindiText = hindiText;
    }

    public void setLearningType(String learningType) {
        this.learningType = learningType;
    }

    public void setLesson(String lesson) {
        this.lesson = lesson;
    }

    public void setLessonBoolean(String lessonBoolean) {
        this.lessonBoolean = lessonBoolean;
    }

    public void setLessonNoText(String lessonNoText) {
        this.lessonNoText = lessonNoText;
    }

    public void setQuestionName(String questionName) {
        this.questionName = questionName;
    }

    public void setSentenceName(String sentenceName) {
        this.sentenceName = sentenceName;
    }
}
