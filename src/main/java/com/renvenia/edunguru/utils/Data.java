package com.renvenia.edunguru.utils;

/**
 * Course data of the absolute beginner ("AB") level, which InsertDatatask writes into the lesson,
 * words and questions tables. Five lessons with three words and three questions each. Arrays that
 * belong together are parallel: index i of one goes with index i of the others. The beginner
 * level (BegginerData) reuses lesson_hindiText and wordsHindiList by index, so its lessons and
 * words are chosen to match these meanings. voList holds 0 for every word: the audio is not
 * bundled and is downloaded when the word is first practised. The questions are QueData's rows
 * 0 to 14; EnglishAnswerList holds the sentence the learner says for each.
 */
public class Data {

    public static String[] lessonNo = {
            "1", "2", "3", "4", "5"
    };

    public static String[] lesson_EnglishText = {
            "Lesson 1", "Lesson 2", "Lesson 3", "Lesson 4", "Lesson 5"
    };

    public static String[] lesson_hindiText = {
            "पाठ 1", "पाठ 2", "पाठ 3", "पाठ 4", "पाठ 5"
    };

    public static String[] wordsLesson = {
            "1_1", "1_2", "1_3",
            "2_1", "2_2", "2_3",
            "3_1", "3_2", "3_3",
            "4_1", "4_2", "4_3",
            "5_1", "5_2", "5_3"
    };

    public static String[] wordsEnglishList = {
            "Hi", "Thanks", "Bye",
            "Mom", "Dad", "Kid",
            "Home", "Big", "Small",
            "Happy", "Sad", "Sick",
            "Start", "Fast", "Buy"
    };

    public static String[] wordsHindiList = {
            "नमस्ते", "धन्यवाद", "अलविदा",
            "माँ", "पिता", "बच्चा",
            "घर", "बड़ा", "छोटा",
            "खुश", "दुखी", "बीमार",
            "शुरू करना", "तेज़", "खरीदना"
    };

    public static int[] voList = {
            0, 0, 0,
            0, 0, 0,
            0, 0, 0,
            0, 0, 0,
            0, 0, 0
    };

    public static String[] questionLesson = {
            "1", "1", "1",
            "2", "2", "2",
            "3", "3", "3",
            "4", "4", "4",
            "5", "5", "5"
    };

    public static String[] EnglishAnswerList = {
            "Good afternoon.", //0
            "My name is Mohan.", //1
            "Good evening, sir.", //2
            "A pair has two.", //3
            "Hello, how are you?", //4
            "I am fine, thank you.", //5
            "Hi, how are you?", //6
            "Brother or sister.", //7
            "I am good, thanks.", //8
            "Yes, we can.", //9
            "We can greet anyone.", //10
            "And how are you?", //11
            "Happy Diwali.", //12
            "Merry Christmas.", //13
            "Diwali, Holi and Christmas." //14
    };

}
