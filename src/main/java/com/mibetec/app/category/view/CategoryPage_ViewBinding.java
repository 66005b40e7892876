/*
 * Wires CategoryPage's annotated fields to views found by id in the given source view. Clicks on
 * the back and cart layouts go to the page's onClick through debouncing listeners. The
 * one-argument constructor uses the window's decor view as the source, so the content view must
 * already be set. unbind nulls the target's fields and detaches both listeners, and throws if
 * called a second time.
 */
package com.mibetec.app.category.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mibetec.R;

public class CategoryPage_ViewBinding implements Unbinder {
  private CategoryPage target;

  /**
   * Kept so unbind can detach the back layout's listener. view2131296471 does the same for the
   * cart layout.
   */
  private View view2131296470;

  private View view2131296471;

  @UiThread
  public CategoryPage_ViewBinding(CategoryPage target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CategoryPage_ViewBinding(final CategoryPage target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is absent from the layout, so a
    // missing view fails at bind time.
    view = Utils.findRequiredView(source, R.id.category_back_layout, "field 'Rl_back' and method 'onClick'");
    target.Rl_back = Utils.castView(view, R.id.category_back_layout, "field 'Rl_back'", RelativeLayout.class);
    view2131296470 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.category_cart_layout, "field 'Rl_cart' and method 'onClick'");
    target.Rl_cart = Utils.castView(view, R.id.category_cart_layout, "field 'Rl_cart'", RelativeLayout.class);
    view2131296471 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.Tv_notificationCount = Utils.findRequiredViewAsType(source, R.id.category_cart_notification_count, "field 'Tv_notificationCount'", TextView.class);
    target.Tv_headerTitle = Utils.findRequiredViewAsType(source, R.id.category_header_title_textView, "field 'Tv_headerTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.category_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.Tv_empty = Utils.findRequiredViewAsType(source, R.id.category_empty_label, "field 'Tv_empty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryPage target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Rl_back = null;
    target.Rl_cart = null;
    target.Tv_notificationCount = null;
    target.Tv_headerTitle = null;
    target.recyclerView = null;
    target.Tv_empty = null;

    // Clearing the listeners means the views no longer reach the page through them.
    view2131296470.setOnClickListener(null);
    view2131296470 = null;
    view2131296471.setOnClickListener(null);
    view2131296471 = null;
  }
}
