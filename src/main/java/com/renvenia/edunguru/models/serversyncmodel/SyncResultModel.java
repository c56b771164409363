/*
 * Carries one result entry for a sync upload. It holds a lesson number, a type, counts of correct,
 * wrong and unanswered items, their total, and an update time, each serialized by Gson as a string
 * under the annotated key.
 */
package com.renvenia.edunguru.models.serversyncmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SyncResultModel {
	@SerializedName("lesson_no")
	@Expose
	public String lesson_no;

	/**
	 * The counts are strings, so callers convert numbers, for example with String.valueOf(3),
	 * before setting them. The JSON then carries them quoted, as "3" rather than 3.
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
	@Expose
	@SerializedName("type")
	public String type;
	@Expose
	@SerializedName("total")
	public String total;

	@Expose
	@SerializedName("updated_date")
	public String updated_date;


	public String getUpdated_date() {
		return updated_date;
	}

	public void setUpdated_date(String updated_date) {
		this.updated_date = updated_date;
	}

	public String getLesson_no() {
		return lesson_no;
	}

	public void setLesson_no(String lesson_no) {
		this.lesson_no = lesson_no;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getCorrect() {
		return correct;
	}

	public void setCorrect(String correct) {
		this.correct = correct;
	}

	public String getWrong() {
		return wrong;
	}

	public void setWrong(String wrong) {
		this.wrong = wrong;
	}

	public String getUnanswered() {
		return unanswered;
	}

	public void setUnanswered(String unanswered) {
		this.unanswered = unanswered;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}
}
