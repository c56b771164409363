/*
 * Pairs a menu label with an int image value; the getters and setters read and write the two
 * public fields unchanged.
 */
package com.renvenia.edunguru.models;

public class MenuModel {

    public String menuName;
    public int menuImg;

    public int getMenuImg() {
        return menuImg;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuImg(int menuImg) {
        this.menuImg = menuImg;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }
}
