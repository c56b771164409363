package com.renvenia.edunguru.utils;

/**
 * Course data of the beginner ("BG") level, in the same shape as Data: five lessons with three
 * words and three questions each. InsertDatatask takes this level's Hindi lesson names and word
 * meanings from Data by index, so each word here is a synonym of Data's word at the same index
 * (Hello for Hi, Mother for Mom, and so on). The question texts are QueData's rows 0 to 14, as for
 * Data; beginnerEngAnsList holds fuller answers to them. beginnervoList holds 0 for every word,
 * so the audio is downloaded on demand.
 */
public class BegginerData {

    public static String[] beginerlessonNo = {
            "1", "2", "3", "4", "5"
    };

    public static String[] lessonEnglishText = {
            "Lesson 1", "Lesson 2", "Lesson 3", "Lesson 4", "Lesson 5"
    };

    public static String[] beginnerWordLesson = {
            "1_1", "1_2", "1_3",
            "2_1", "2_2", "2_3",
            "3_1", "3_2", "3_3",
            "4_1", "4_2", "4_3",
            "5_1", "5_2", "5_3"
    };

    public static String[] beginnerWords = {
            "Hello", "Thank you", "Goodbye",
            "Mother", "Father", "Child",
            "House", "Large", "Little",
            "Glad", "Unhappy", "Ill",
            "Begin", "Quick", "Purchase"
    };

    public static int[] beginnervoList = {
            0, 0, 0,
            0, 0, 0,
            0, 0, 0,
            0, 0, 0,
            0, 0, 0
    };

    public static String[] beginnerQueLesson = {
            "1", "1", "1",
            "2", "2", "2",
            "3", "3", "3",
            "4", "4", "4",
            "5", "5", "5"
    };

    public static String[] beginnerEngAnsList = {
            "Good afternoon, how are you?", //0
            "Hello, my name is Mohan.", //1
            "Good evening, sir, how are you?", //2
            "There are two in a pair.", //3
            "Hello, nice to meet you.", //4
            "I am very well, thank you.", //5
            "Hey, how is it going?", //6
            "Sibling means brother or sister.", //7
            "I am doing well, thank you.", //8
            "Yes, we can greet a stranger like that.", //9
            "We can say hello to anyone.", //10
            "I am fine, thank you, and you?", //11
            "Wish you a very happy Diwali.", //12
            "Wish you a merry Christmas.", //13
            "Diwali, Holi and Christmas are special days." //14
    };

}
