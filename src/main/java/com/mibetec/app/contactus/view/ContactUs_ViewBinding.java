/*
 * Binds the ContactUs screen's views. The constructor looks up each id in the source view, casts
 * it and stores it in the activity's field. Taps on the back, hotline number, category and submit
 * views go to the activity's single onClick, and those four views are also kept here so unbind can
 * remove their listeners. unbind may run once: it clears the target reference, nulls every bound
 * field and detaches the four listeners.
 */
package com.mibetec.app.contactus.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mibetec.R;

public class ContactUs_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that is how a second unbind is detected.
   */
  private ContactUs target;

  /**
   * Kept only so unbind can detach the click listener later.
   */
  private View backClickView;
  private View hotLineNumberClickView;
  private View categoryClickView;
  private View submitClickView;

  @UiThread
  public ContactUs_ViewBinding(ContactUs target) {
    // Without an explicit source, the activity's decor view is searched, which covers its whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactUs_ViewBinding(final ContactUs target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error raised when the id is absent from the layout,
    // naming the field and method that needed it.
    view = Utils.findRequiredView(source, R.id.contactUs_back_layout, "field 'Rl_back' and method 'onClick'");
    target.Rl_back = Utils.castView(view, R.id.contactUs_back_layout, "field 'Rl_back'", RelativeLayout.class);
    backClickView = view;
    // Debounced listener: a second tap arriving before the first is handled is ignored. The view
    // itself is passed on so onClick can tell which control fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contactUs_hotLine_mobile_textView, "field 'Tv_hotLineNumber' and method 'onClick'");
    target.Tv_hotLineNumber = Utils.castView(view, R.id.contactUs_hotLine_mobile_textView, "field 'Tv_hotLineNumber'", TextView.class);
    hotLineNumberClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling are looked up and cast in one step.
    target.Tv_hotLineTime = Utils.findRequiredViewAsType(source, R.id.contactUs_hotLine_time_textView, "field 'Tv_hotLineTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.contactUs_category_layout, "field 'Rl_category' and method 'onClick'");
    target.Rl_category = Utils.castView(view, R.id.contactUs_category_layout, "field 'Rl_category'", RelativeLayout.class);
    categoryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.Tv_Category = Utils.findRequiredViewAsType(source, R.id.contactUs_category_textView, "field 'Tv_Category'", TextView.class);
    target.Et_firstName = Utils.findRequiredViewAsType(source, R.id.contactUs_Fname_editText, "field 'Et_firstName'", EditText.class);
    target.Et_lastName = Utils.findRequiredViewAsType(source, R.id.contactUs_Lname_editText, "field 'Et_lastName'", EditText.class);
    target.Et_code = Utils.findRequiredViewAsType(source, R.id.contactUs_code_editText, "field 'Et_code'", EditText.class);
    target.Et_phone = Utils.findRequiredViewAsType(source, R.id.contactUs_phone_editText, "field 'Et_phone'", EditText.class);
    target.Et_eMail = Utils.findRequiredViewAsType(source, R.id.contactUs_email_editText, "field 'Et_eMail'", EditText.class);
    target.Et_message = Utils.findRequiredViewAsType(source, R.id.contactUs_message_editText, "field 'Et_message'", EditText.class);
    view = Utils.findRequiredView(source, R.id.contactUs_submit_layout, "field 'Rl_submit' and method 'onClick'");
    target.Rl_submit = Utils.castView(view, R.id.contactUs_submit_layout, "field 'Rl_submit'", RelativeLayout.class);
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactUs target = this.target;
    // A second unbind fails here instead of touching already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Rl_back = null;
    target.Tv_hotLineNumber = null;
    target.Tv_hotLineTime = null;
    target.Rl_category = null;
    target.Tv_Category = null;
    target.Et_firstName = null;
    target.Et_lastName = null;
    target.Et_code = null;
    target.Et_phone = null;
    target.Et_eMail = null;
    target.Et_message = null;
    target.Rl_submit = null;

    // Listeners are removed through the kept views, since the activity fields were just nulled.
    backClickView.setOnClickListener(null);
    backClickView = null;
    hotLineNumberClickView.setOnClickListener(null);
    hotLineNumberClickView = null;
    categoryClickView.setOnClickListener(null);
    categoryClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
  }
}
