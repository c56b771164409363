/*
 * Four static strings are shared across the whole process; each starts empty and is changed by
 * direct assignment.
 */
package com.renvenia.edunguru.models;

public class UserDetail {

    public static String chatWith="";
    public static String chatWithKey="";
    public static String uid="";
    public static String fToken="";
}
