/*
 * Represents one lesson entry sent in a sync request. The lesson number, lock value, type and
 * update time are all kept as strings under the keys named in @SerializedName, and the accessors
 * only read and write those fields.
 */
package com.renvenia.edunguru.models.serversyncmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SyncLessonModel {
	@SerializedName("lesson_no")
	@Expose
	public String lesson_no;
	@SerializedName("lock")
	@Expose
	public String lock;
	@SerializedName("type")
	@Expose
	public String type;
	/**
	 * The time key here is updated_date, whereas SyncResponse.LatestLesson uses updated_at. Moving
	 * data between the two types needs explicit copying of this field.
	 */
	@SerializedName("updated_date")
	@Expose
	public String updated_date;

	public String getLesson_no() {
		return lesson_no;
	}

	public String getLock() {
		return lock;
	}

	public String getType() {
		return type;
	}

	public String getUpdated_date() {
		return updated_date;
	}

	public void setLesson_no(String lesson_no) {
		this.lesson_no = lesson_no;
	}

	public void setLock(String lock) {
		this.lock = lock;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUpdated_date(String updated_date) {
		this.updated_date = updated_date;
	}
}
