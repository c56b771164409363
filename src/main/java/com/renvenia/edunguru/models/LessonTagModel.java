/*
 * Holds one lesson tag record: category id, id, level, question, tags, three text slots and an HLS
 * video URL, all as public Strings. It is the element type that VolleyCallback.GetAllLessonTag
 * delivers. The accessors only read and write the fields, so numeric values such as id and level
 * stay as text. The URL is stored as given, so playback code must handle a null or empty value.
 */
package com.renvenia.edunguru.models;

public class LessonTagModel {

    public String category_id, id, level, question, tags, text1, text2, text3, vimeo_video_hls_url;

    public String getCategory_id() {
        return category_id;
    }

    public String getId() {
        return id;
    }

    public String getLevel() {
        return level;
    }

    public String getQuestion() {
        return question;
    }

    public String getTags() {
        return tags;
    }

    public String getText1() {
        return text1;
    }

    public String getText2() {
        return text2;
    }

    public String getText3() {
        return text3;
    }

    public String getVimeo_video_hls_url() {
        return vimeo_video_hls_url;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setText1(String text1) {
        this.text1 = text1;
    }

    public void setText2(String text2) {
        this.text2 = text2;
    }

    public void setText3(String text3) {
        this.text3 = text3;
    }

    public void setVimeo_video_hls_url(String vimeo_video_hls_url) {
        this.vimeo_video_hls_url = vimeo_video_hls_url;
    }
}
