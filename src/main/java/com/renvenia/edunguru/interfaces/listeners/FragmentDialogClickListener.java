/*
 * Confirm and cancel callbacks for a dialog shown from a fragment.
 */
package com.renvenia.edunguru.interfaces.listeners;

public interface FragmentDialogClickListener {

    void onOkClicked();
    void onCanceledClicked();
}
