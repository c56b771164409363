package com.renvenia.edunguru.utils;

/**
 * The level tag of every seeded row: "AB" (absolute beginner) for Data's rows and "BG" (beginner)
 * for BegginerData's. Each array is parallel to, and as long as, the array InsertDatatask pairs
 * it with.
 */
public class LearningTypeData {

    /** Parallel to Data.lessonNo. */
    public static String[] learningType = {
            "AB", "AB", "AB", "AB", "AB"
    };

    /** Parallel to Data.wordsLesson. */
    public static String[] wordsLerningType = {
            "AB", "AB", "AB",
            "AB", "AB", "AB",
            "AB", "AB", "AB",
            "AB", "AB", "AB",
            "AB", "AB", "AB"
    };

    /** Parallel to Data.questionLesson. */
    public static String[] questionLearningType = {
            "AB", "AB", "AB",
            "AB", "AB", "AB",
            "AB", "AB", "AB",
            "AB", "AB", "AB",
            "AB", "AB", "AB"
    };

    /** Parallel to BegginerData.beginerlessonNo. */
    public static String[] beginerLearningType = {
            "BG", "BG", "BG", "BG", "BG"
    };

    /** Parallel to BegginerData.beginnerWordLesson. */
    public static String[] beginnerWLearningType = {
            "BG", "BG", "BG",
            "BG", "BG", "BG",
            "BG", "BG", "BG",
            "BG", "BG", "BG",
            "BG", "BG", "BG"
    };

    /** Parallel to BegginerData.beginnerQueLesson. */
    public static String[] beginnerQueLearningType = {
            "BG", "BG", "BG",
            "BG", "BG", "BG",
            "BG", "BG", "BG",
            "BG", "BG", "BG",
            "BG", "BG", "BG"
    };

}
