/*
 * Holds one loyalty history row: serial, title and points, all as Strings. The constructor takes
 * sr first, then title, then points, which differs from the field declaration order, so arguments
 * must follow the constructor's order.
 */
package com.renvenia.edunguru.models;

public class LoyaltyHistoryModel {

    public String title, sr, points;

    public LoyaltyHistoryModel(String sr, String title, String points) {
        this.title = title;
        this.sr = sr;
        this.points = points;
    }

    public String getPoints() {
        return points;
    }

    public String getSr() {
        return sr;
    }

    public String getTitle() {
        return title;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public void setSr(String sr) {
        this.sr = sr;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
