/*
 * Signals that a web page has finished loading, with no arguments.
 */
package com.renvenia.edunguru.interfaces.listeners;

public interface OnWebPageListener {

    void onPageFinish();
}
