package com.renvenia.edunguru.models;

/**
 * One row of the category choice list: its title and whether its box is ticked.
 */
public class SpinnerState {

    public String title;
    public boolean selected;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
