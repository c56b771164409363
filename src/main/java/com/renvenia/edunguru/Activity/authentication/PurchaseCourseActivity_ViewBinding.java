/*
 * Binds btnPayment and lytPaymentSuccess into a PurchaseCourseActivity when ButterKnife.bind is
 * called, and unbind clears them.
 */
package com.renvenia.edunguru.Activity.authentication;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvenia.edunguru.R;

public class PurchaseCourseActivity_ViewBinding implements Unbinder {
  public PurchaseCourseActivity target;

  @UiThread
  public PurchaseCourseActivity_ViewBinding(PurchaseCourseActivity target) {
    // The one-argument constructor looks the views up in the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchaseCourseActivity_ViewBinding(PurchaseCourseActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the field if the id is missing
    // or the view has the wrong type.
    target.btnPayment = Utils.findRequiredViewAsType(source, R.id.btnPayment, "field 'btnPayment'", Button.class);
    target.lytPaymentSuccess = Utils.findRequiredViewAsType(source, R.id.lytPaymentSuccess, "field 'lytPaymentSuccess'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseCourseActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnPayment = null;
    target.lytPaymentSuccess = null;
  }
}
