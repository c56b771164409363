/*
 * Mutable data holder describing a challenge being created: creator, level, type, date, group,
 * question count, earning points, an active flag, and the selected users and categories. Every
 * field is public. All of them except the two lists are Strings, so values such as the question
 * count and points are kept as text and must be parsed by the code that uses them. The lists start
 * empty rather than null, but the setters replace them with whatever reference is passed,
 * including null.
 */
package com.renvenia.edunguru.models;

import java.util.ArrayList;
import java.util.List;

public class ChallengeCreateModel {

    public String createdById, level, type, date;
    public String groupId;
    public String noOfQue;
    public String earningPt;
    /**
     * Starts as an empty list, so add calls work on a new instance without calling the setter
     * first.
     */
    public List<String> userList = new ArrayList<>();
    public List<String> categoryList = new ArrayList<>();
    public String active;

    public String getActive() {
        return active;
    }

    public List<String> getCategoryList() {
        return categoryList;
    }

    public String getCreatedById() {
        return createdById;
    }

    public String getDate() {
        return date;
    }

    public String getEarningPt() {
        return earningPt;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getLevel() {
        return level;
    }

    public String getNoOfQue() {
        return noOfQue;
    }

    public String getType() {
        return type;
    }

    public List<String> getUserList() {
        return userList;
    }

    public void setActive(String active) {
        this.active = active;
    }

    public void setCategoryList(List<String> categoryList) {
        this.categoryList = categoryList;
    }

    public void setCreatedById(String createdById) {
        this.createdById = createdById;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setEarningPt(String earningPt) {
        this.earningPt = earningPt;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setNoOfQue(String noOfQue) {
        this.noOfQue = noOfQue;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserList(List<String> userList) {
        this.userList = userList;
    }
}
