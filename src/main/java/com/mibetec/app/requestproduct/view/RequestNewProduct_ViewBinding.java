/*
 * Connects RequestNewProduct's annotated fields to the views in its layout and routes taps on the
 * back and submit layouts to its onClick. unbind reverses all of it, once.
 */
package com.mibetec.app.requestproduct.view;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mibetec.R;

public class RequestNewProduct_ViewBinding implements Unbinder {
  private RequestNewProduct target;

  private View view2131297097;

  private View view2131297102;

  public RequestNewProduct_ViewBinding(RequestNewProduct target) {
    // Views are looked up in the activity window's decor view, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public RequestNewProduct_ViewBinding(final RequestNewProduct target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, with the quoted field description, if the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.requestProduct_back_layout, "field 'Rl_back' and method 'onClick'");
    target.Rl_back = Utils.castView(view, R.id.requestProduct_back_layout, "field 'Rl_back'", RelativeLayout.class);
    // Kept so that unbind can detach the listener from the back layout.
    view2131297097 = view;
    // The debouncing listener ignores a repeat tap that comes before the previous tap has been
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.Et_description = Utils.findRequiredViewAsType(source, R.id.requestProduct_desc_editText, "field 'Et_description'", EditText.class);
    view = Utils.findRequiredView(source, R.id.requestProduct_submit_layout, "field 'Rl_submit' and method 'onClick'");
    target.Rl_submit = Utils.castView(view, R.id.requestProduct_submit_layout, "field 'Rl_submit'", RelativeLayout.class);
    view2131297102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    RequestNewProduct target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Rl_back = null;
    target.Et_description = null;
    target.Rl_submit = null;

    view2131297097.setOnClickListener(null);
    view2131297097 = null;
    view2131297102.setOnClickListener(null);
    view2131297102 = null;
  }
}
