package com.renvenia.edunguru.utils;

import java.util.ArrayList;

public class AudioUrlUtils {


    /**
     * Collects three "lesson_word" keys starting at subLessonFrom, then moves on to the next
     * lessons' "BG" words when the range runs short, stopping at a lesson without words. lessonNo
     * must parse as an integer. For example, lessonNo "5" with from 4 and to 5 gives "5_4", "5_5",
     * "6_1".
     */
    public ArrayList<String> getAudioUrls(int subLessonFrom, String lessonNo, int subLessonTo, DatabaseHelper db){
        int lesNo=Integer.parseInt(lessonNo);
        ArrayList<String> lessonUrlList=new ArrayList<>();
        // The body runs once, because the inner loops leave m at 4 or return.
        for(int m=1;m<=3;m++){
            int s = subLessonTo;
            int k = subLessonFrom;
            String lesNoStr = lessonNo+"_";
            for (;k <= s && m<=3; k++,m++) {
                lessonUrlList.add(lesNoStr+String.valueOf(k));
                lesNoStr=lessonNo+"_";
            }
            // Continue with the words of the following lessons until three entries are collected
            while(m<=3){
                ++lesNo;
                int wordCount= db.getAllLessonWords(String.valueOf(lesNo),"BG").size();
                // No later lesson has words: the list ends with the keys collected so far.
                if (wordCount == 0) {
                    return lessonUrlList;
                }
                lessonNo=String.valueOf(lesNo);
                String nextlessonNo = lessonNo+"_";
                for (int a = 1; a <= wordCount && m<=3;a++,m++) {
                    lessonUrlList.add(nextlessonNo+String.valueOf(a));
                    nextlessonNo=lessonNo+"_";
                }
                subLessonFrom=1;
            }
        }
        return lessonUrlList;
    }
}
