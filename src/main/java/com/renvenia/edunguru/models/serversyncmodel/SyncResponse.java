/*
 * Receives the server's sync reply through Gson. The reply holds a status, a message, lists of the
 * latest lesson and result records, and a sync date. LatestLesson and LatestResult mirror
 * SyncLessonModel and SyncResultModel but use the time keys updated_at and created_at instead of
 * updated_date. Converting between reply and request types must therefore map those fields by
 * hand. All values, counts included, are strings.
 */
package com.renvenia.edunguru.models.serversyncmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SyncResponse {

    @SerializedName("status")
    @Expose
    public String status;
    /**
     * The JSON key is msg, but the field and its accessors are named message. getMessage()
     * therefore returns whatever the server put under msg.
     */
    @SerializedName("msg")
    @Expose
    public String message;
    /**
     * Both lists default to null and stay null when the reply lacks the key, so check for null
     * before iterating.
     */
    @SerializedName("latestLessons")
    @Expose
    public List<LatestLesson> latestLessons = null;
    @SerializedName("latestResults")
    @Expose
    public List<LatestResult> latestResults = null;
    /**
     * syncDate is kept as an unparsed string, and nothing here checks its format.
     */
    @SerializedName("syncDate")
    @Expose
    public String syncDate;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<LatestLesson> getLatestLessons() {
        return latestLessons;
    }

    public List<LatestResult> getLatestResults() {
        return latestResults;
    }

    public String getSyncDate() {
        return syncDate;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setLatestLessons(List<LatestLesson> latestLessons) {
        this.latestLessons = latestLessons;
    }

    public void setLatestResults(List<LatestResult> latestResults) {
        this.latestResults = latestResults;
    }

    public void setSyncDate(String syncDate) {
        this.syncDate = syncDate;
    }

    /**
     * LatestLesson and LatestResult are non-static inner classes, so each instance is tied to an
     * enclosing SyncResponse. Building one in Java code needs an outer instance, as in
     * response.new LatestLesson().
     */
    public class LatestLesson {

        @SerializedName("lesson_no")
        @Expose
        public String lesson_no;
        @SerializedName("type")
        @Expose
        public String type;
        @SerializedName("lock")
        @Expose
        public String lock;
        @SerializedName("updated_at")
        @Expose
        public String updated_at;

        public String getLesson_no() {
            return lesson_no;
        }

        public String getType() {
            return type;
        }

        public String getLock() {
            return lock;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setLesson_no(String lesson_no) {
            this.lesson_no = lesson_no;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setLock(String lock) {
            this.lock = lock;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

    }

    public class LatestResult {

        @SerializedName("lesson_no")
        @Expose
        public String lesson_no;
        @SerializedName("type")
        @Expose
        public String type;
        /**
         * The counts correct, wrong, unanswered and total are strings, so adding them needs
         * parsing first. Parsing "3" and "1" gives 3 + 1 = 4, whereas "3" + "1" as strings gives
         * "31".
         */
        @SerializedName("correct")
        @Expose
        public String correct;
        @SerializedName("wrong")
        @Expose
        public String wrong;
        @SerializedName("unanswered")
        @Expose
        public String unanswered;

        public String getLesson_no() {
            return lesson_no;
        }

        public String getType() {
            return type;
        }

        public String getTotal() {
            return total;
        }

        /**
         * total and created_at are declared after some getters. Field order in the source does not
         * affect Gson's mapping, which goes by the annotated key.
         */
        @SerializedName("total")
        @Expose
        public String total;

        @SerializedName("created_at")
        @Expose
        public String created_at;

        public String getCreated_at() {
            return created_at;
        }


        public String getCorrect() {
            return correct;
        }

        public String getWrong() {
            return wrong;
        }

        public String getUnanswered() {
            return unanswered;
        }

        public void setLesson_no(String lesson_no) {
            this.lesson_no = lesson_no;
        }


        public void setType(String type) {
            this.type = type;
        }


        public void setCorrect(String correct) {
            this.correct = correct;
        }


        public void setWrong(String wrong) {
            this.wrong = wrong;
        }


        public void setUnanswered(String unanswered) {
            this.unanswered = unanswered;
        }
        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setTotal(String total) {
            this.total = total;
        }

    }
}
