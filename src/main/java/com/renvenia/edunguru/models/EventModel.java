/*
 * Plain holder for an event. It is both sent as the body and received as the reply of
 * ApiInterface.eventsCall. The fields carry no @SerializedName annotations, so if the converter
 * maps fields by name, as Gson does by default, renaming any field, including enentPlace, changes
 * the payload keys.
 */
package com.renvenia.edunguru.models;

public class EventModel {

    public String enentPlace, eventDate,eventTitle, eventDescription, eventFor;
    public String id;

    public String getEnentPlace() {
        return enentPlace;
    }

    public String getEventDate() {
        return eventDate;
    }

    public String getEventDescription() {
        return eventDescription;
    }

    public String getEventFor() {
        return eventFor;
    }

    public String getEventTitle() {
        return eventTitle;
    }

    public String getId() {
        return id;
    }

    public void setEnentPlace(String enentPlace) {
        this.enentPlace = enentPlace;
    }

    public void setEventDate(String eventDate) {
        this.eventDate = eventDate;
    }

    public void setEventDescription(String eventDescription) {
        this.eventDescription = eventDescription;
    }

    public void setEventFor(String eventFor) {
        this.eventFor = eventFor;
    }

    public void setEventTitle(String eventTitle) {
        this.eventTitle = eventTitle;
    }

    public void setId(String id) {
        this.id = id;
    }
}
