package com.renvenia.edunguru.models;

/**
 * One row of the rank list. All three values are text, because RankAdapter puts them straight
 * into TextViews, where an int would be taken for a resource id.
 */
public class RankModel {

    public String name, rank, points;

    public RankModel(String name, String rank, String points) {
        this.name = name;
        this.rank = rank;
        this.points = points;
    }

    public String getName() {
        return name;
    }

    public String getRank() {
        return rank;
    }

    public String getPoints() {
        return points;
    }
}
