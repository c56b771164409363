/*
 * Holds a course name and its expiry date, both as unparsed Strings. Any date handling happens in
 * the code that reads them.
 */
package com.renvenia.edunguru.models;

public class CourseDetails {


    public String courseName;
    public String expiryDate;

    public String getCourseName() {
        return courseName;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }
}
