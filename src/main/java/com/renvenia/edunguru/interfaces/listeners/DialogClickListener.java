/*
 * Callback pair a dialog invokes when the user confirms or cancels.
 */
package com.renvenia.edunguru.interfaces.listeners;

public interface DialogClickListener {

    void onOkClicked();
    void onCanceledClicked();
}
