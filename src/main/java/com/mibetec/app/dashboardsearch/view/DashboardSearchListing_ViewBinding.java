/*
 * Wires the listing screen's views to its fields and routes the back and cart layouts' clicks to
 * its onClick. Each id is looked up under the given root view and cast to the field's type; unbind
 * clears every field and detaches both listeners, and can run only once.
 */
package com.mibetec.app.dashboardsearch.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mibetec.R;

public class DashboardSearchListing_ViewBinding implements Unbinder {
  private DashboardSearchListing target;

  /**
   * Kept only so unbind can remove the click listeners set on them.
   */
  private View backLayoutView;
  private View cartLayoutView;

  public DashboardSearchListing_ViewBinding(DashboardSearchListing target) {
    // Without an explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public DashboardSearchListing_ViewBinding(final DashboardSearchListing target, View source) {
    this.target = target;

    View view;
    // The description string appears in the error raised when the id is not found under the root.
    view = Utils.findRequiredView(source, R.id.dashboardSearchList_back_layout, "field 'Rl_back' and method 'onClick'");
    target.Rl_back = Utils.castView(view, R.id.dashboardSearchList_back_layout, "field 'Rl_back'", RelativeLayout.class);
    backLayoutView = view;
    // Debouncing drops rapid repeat clicks, so a quick double tap on back or cart acts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.Tv_headerTitle = Utils.findRequiredViewAsType(source, R.id.dashboardSearchList_header_title_textView, "field 'Tv_headerTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.dashboardSearchList_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.Tv_empty = Utils.findRequiredViewAsType(source, R.id.dashboardSearchList_empty_label, "field 'Tv_empty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dashboardSearchList_cart_layout, "field 'Rl_cart' and method 'onClick'");
    target.Rl_cart = Utils.castView(view, R.id.dashboardSearchList_cart_layout, "field 'Rl_cart'", RelativeLayout.class);
    cartLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.Tv_notificationCount = Utils.findRequiredViewAsType(source, R.id.dashboardSearchList_cart_notification_count, "field 'Tv_notificationCount'", TextView.class);
  }

  @Override
  public void unbind() {
    DashboardSearchListing target = this.target;
    // A second unbind fails here because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the check above catches any later call.
    this.target = null;

    target.Rl_back = null;
    target.Tv_headerTitle = null;
    target.recyclerView = null;
    target.Tv_empty = null;
    target.Rl_cart = null;
    target.Tv_notificationCount = null;

    // Detaching the listeners drops their hold on the activity through the captured target.
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
    cartLayoutView.setOnClickListener(null);
    cartLayoutView = null;
  }
}
