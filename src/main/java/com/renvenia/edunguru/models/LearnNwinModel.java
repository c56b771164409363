/*
 * Data holder for one challenge entry: ids, level, sequence, earning points, a publish flag,
 * timestamps and a list of question strings. It implements Serializable, so a whole instance can
 * be put into an Intent extra or a Bundle. Every field is a String or a List of String, which
 * keeps that working as long as the list implementation is itself serializable. All values,
 * including points and sequence, are kept as text.
 */
package com.renvenia.edunguru.models;

import java.io.Serializable;
import java.util.List;

public class LearnNwinModel implements Serializable {

    public String id, typeId, level, sequence, earning_points, published, created_at, updated_at;
    /**
     * Null until set, because this field has no default list.
     */
    public List<String> questions;

    public String getCreated_at() {
        return created_at;
    }

    public String getEarning_points() {
        return earning_points;
    }

    public String getId() {
        return id;
    }

    public String getLevel() {
        return level;
    }

    public String getPublished() {
        return published;
    }

    public List<String> getQuestions() {
        return questions;
    }

    public String getSequence() {
        return sequence;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setEarning_points(String earning_points) {
        this.earning_points = earning_points;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setPublished(String published) {
        this.published = published;
    }

    public void setQuestions(List<String> questions) {
        this.questions = questions;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }
}
