/*
 * Forms the body of a sync upload for Gson. It holds the user id, the last sync date, and lists of
 * SyncLessonModel and SyncResultModel entries, each under the key in its annotation.
 */
package com.renvenia.edunguru.models.serversyncmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SyncRequest {

    @SerializedName("user_id")
    @Expose
    public String user_id;

    @SerializedName("last_sync_date")
    @Expose
    public String last_sync_date;

    /**
     * Both lists start as null. Gson omits null fields by default when serializing, so a list that
     * was never set leaves its key out of the JSON rather than sending an empty array.
     */
    @SerializedName("lessons")
    @Expose
    public ArrayList<SyncLessonModel> lessons = null;


    @SerializedName("results")
    @Expose
    public ArrayList<SyncResultModel> results = null;

    public String getLast_sync_date() {
        return last_sync_date;
    }

    public ArrayList<SyncLessonModel> getLessons() {
        return lessons;
    }

    public ArrayList<SyncResultModel> getResults() {
        return results;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setLast_sync_date(String last_sync_date) {
        this.last_sync_date = last_sync_date;
    }

    public void setLessons(ArrayList<SyncLessonModel> lessons) {
        this.lessons = lessons;
    }

    public void setResults(ArrayList<SyncResultModel> results) {
        this.results = results;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }


}
