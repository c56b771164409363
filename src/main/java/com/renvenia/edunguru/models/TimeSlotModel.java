/*
 * Holds a time slot label and its id, both strings, with plain getters and setters over the public
 * fields.
 */
package com.renvenia.edunguru.models;

public class TimeSlotModel {

    public String timeslot;
    public String id;

    public String getId() {
        return id;
    }

    public String getTimeslot() {
        return timeslot;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTimeslot(String timeslot) {
        this.timeslot = timeslot;
    }
}
