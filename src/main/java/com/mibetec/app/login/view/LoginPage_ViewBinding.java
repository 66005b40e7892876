/*
 * Finds the mobile EditText and the submit RelativeLayout in a root view and assigns them to
 * LoginPage's fields. It also routes debounced clicks on the submit layout to LoginPage.onClick.
 * unbind reverses all of this once, and a second call throws IllegalStateException.
 */
package com.mibetec.app.login.view;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mibetec.R;

/**
 * Binds the mobile field and the submit layout of LoginPage and routes the submit to its onClick.
 */
public class LoginPage_ViewBinding implements Unbinder {
  private LoginPage target;

  private View submitLayout;

  public LoginPage_ViewBinding(LoginPage target) {
    // With no root given, the window's decor view is searched, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LoginPage_ViewBinding(final LoginPage target, View source) {
    this.target = target;

    View view;
    target.Et_mobile = Utils.findRequiredViewAsType(source, R.id.login_mobile_editText, "field 'Et_mobile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_submit_layout, "field 'Rl_submit' and method 'onClick'");
    target.Rl_submit = Utils.castView(view, R.id.login_submit_layout, "field 'Rl_submit'", RelativeLayout.class);
    // The submit view is kept here so unbind can detach its listener after the target's own field
    // has been nulled.
    submitLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LoginPage target = this.target;
    // A null target means unbind already ran, so the guard throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Et_mobile = null;
    target.Rl_submit = null;

    submitLayout.setOnClickListener(null);
    submitLayout = null;
  }
}
