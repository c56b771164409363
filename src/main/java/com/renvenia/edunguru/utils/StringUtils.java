/*
 * Static helpers that validate email and phone text, check whether numbers fall within inclusive
 * ranges, and clean up strings by stripping characters or collapsing whitespace.
 */
package com.renvenia.edunguru.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    public static boolean isValidEmail(String email) {
        boolean valid = false;
        // The pattern is compiled again on every call. matches() requires the whole string to fit,
        // so surrounding spaces make an address invalid.
        Pattern emailPattern = Pattern.compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");
        // A null email throws a NullPointerException here.
        Matcher emailMatcher = emailPattern.matcher(email);
        if(emailMatcher.matches())
            valid = true;
        return valid;
    }

    public static boolean isContactValid(String contact){
        // Accepts exactly ten digits and nothing else. For example, "9876543210" passes, while
        // "+919876543210" and "98765 43210" fail.
        if (contact.matches("\\d{10}")) return true;
        else return false;
    }

    public static boolean isFloatBetween(float num, float min, float max) {
        // Both bounds are inclusive. For example, isFloatBetween(5f, 5f, 10f) returns true.
        return num >= min && num <= max;
    }

    public static boolean isIntBetween(int num, int min, int max) {
        return num >= min && num <= max;
    }

    public static boolean isLongBetween(long num, long min, long max) {
        return num >= min && num <= max;
    }

    public static String removeSpecialChars(String str){
        try {
             // Keeps only ASCII letters and digits. For example, "a.b c!" becomes "abc".
             str = str.replaceAll("[^a-zA-Z0-9]", "");
             str.replaceAll("\\s+","");
            str = str.replace(".","");
        }catch (NullPointerException e){

        }
        // For null input, the caught exception leaves str as null, and null is returned.
        return str;
    }

    public static String removeSpaces(String str){

            // Trims both ends, then collapses runs of two or more whitespace characters into one
            // space. A lone tab is kept: "  a   b\tc " becomes "a b\tc". Null input throws.
            return str.trim().replaceAll("\\s{2,}"," ");

    }

}
