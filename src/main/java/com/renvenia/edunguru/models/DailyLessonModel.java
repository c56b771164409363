/*
 * Pairs a lesson name with its rating, both set through the constructor. The rating is a String,
 * so numeric use needs parsing by the caller.
 */
package com.renvenia.edunguru.models;

public class DailyLessonModel {


    public String lessonName;
    public String rating;

    public DailyLessonModel(String lessonName, String rating) {
        this.lessonName = lessonName;
        this.rating = rating;
    }

    public String getLessonName() {
        return lessonName;
    }

    public String getRating() {
        return rating;
    }

    public void setLessonName(String lessonName) {
        this.lessonName = lessonName;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }
}
