/*
 * Lets a dialog report whether an audio download was accepted or declined.
 */
package com.renvenia.edunguru.interfaces.listeners;

public interface DownloadDialogClickListener {
    void onAudioDownloadAccepted();
    void onAudioDownloadCanceled();
}
