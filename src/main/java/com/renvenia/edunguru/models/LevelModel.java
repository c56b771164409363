/*
 * Holds the English and Hindi text for a level and an int image value, which this class only
 * stores and never resolves.
 */
package com.renvenia.edunguru.models;

public class LevelModel {

    public String englishText, hindiText;
    public int image;

    public String getEnglishText() {
        return englishText;
    }

    public String getHindiText() {
        return hindiText;
    }

    public int getImage() {
        return image;
    }

    public void setEnglishText(String englishText) {
        this.englishText = englishText;
    }

    public void setHindiText(String hindiText) {
        this.hindiText = hindiText;
    }

    public void setImage(int image) {
        this.image = image;
    }
}
