/*
 * Delivers the video quality String chosen in a dialog.
 */
package com.renvenia.edunguru.interfaces.listeners;

public interface OnDialogOkListenere {

    void onQualitySelect(String videoQuality);
}
