/*
 * Lets a component receive back-button presses forwarded to it.
 */
package com.renvenia.edunguru.interfaces.listeners;

public interface OnBackPressedListener {
    public void onBackPressed();
}
