/*
 * Describes one video with an id, tag, question text, category id and three file references keyed
 * by the numbers 220, 480 and 720; the accessors read and write the public fields.
 */
package com.renvenia.edunguru.models;

public class VideoModel {

    public String id;
    public String tag;
    public String question;
    public String categoryId;
    public String file220;
    public String file480;
    public String file720;

    public String getCategoryId() {
        return categoryId;
    }

    public String getFile220() {
        return file220;
    }

    public String getFile480() {
        return file480;
    }

    public String getFile720() {
        return file720;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns question. The accessor names are spelled getQuetion and setQuetion, so callers must
     * use that spelling rather than getQuestion.
     */
    public String getQuetion() {
        return question;
    }

    public String getTag() {
        return tag;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setFile220(String file220) {
        this.file220 = file220;
    }

    public void setFile480(String file480) {
        this.file480 = file480;
    }

    public void setFile720(String file720) {
        this.file720 = file720;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setQuetion(String quetion) {
        this.question = quetion;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
