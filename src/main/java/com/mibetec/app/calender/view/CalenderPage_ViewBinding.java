/*
 * Connects a CalenderPage to the views in its layout. The constructor finds each required view by
 * id, casts it and stores it in the page's field, and for the five clickable layouts it installs a
 * listener that forwards to the page's onClick. Those five views are also kept in fields here so
 * unbind can detach the listeners later. unbind may run once; it clears the page's view fields and
 * the stored target.
 */
package com.mibetec.app.calender.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mibetec.R;

public class CalenderPage_ViewBinding implements Unbinder {
  private CalenderPage target;

  /**
   * Holds the back layout so unbind can remove its click listener; the other four view fields
   * below do the same for the cart, date, add-product and resume layouts.
   */
  private View view2131296384;

  private View view2131296385;

  private View view2131296387;

  private View view2131296382;

  private View view2131296399;

  /**
   * Uses the activity window's decor view as the search root, so every id is looked up across the
   * whole window content.
   */
  public CalenderPage_ViewBinding(CalenderPage target) {
    this(target, target.getWindow().getDecorView());
  }

  public CalenderPage_ViewBinding(final CalenderPage target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, with the field and method named in this
    // description text, so a layout missing any of these views fails at bind time.
    view = Utils.findRequiredView(source, R.id.calender_back_layout, "field 'Rl_back' and method 'onClick'");
    target.Rl_back = Utils.castView(view, R.id.calender_back_layout, "field 'Rl_back'", RelativeLayout.class);
    view2131296384 = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.calender_cart_layout, "field 'Rl_cart' and method 'onClick'");
    target.Rl_cart = Utils.castView(view, R.id.calender_cart_layout, "field 'Rl_cart'", RelativeLayout.class);
    view2131296385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Views with no click handler are found and cast in one step.
    target.Tv_notificationCount = Utils.findRequiredViewAsType(source, R.id.calender_cart_notification_count, "field 'Tv_notificationCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.calender_date_layout, "field 'Rl_date' and method 'onClick'");
    target.Rl_date = Utils.castView(view, R.id.calender_date_layout, "field 'Rl_date'", RelativeLayout.class);
    view2131296387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.Tv_selectedDate = Utils.findRequiredViewAsType(source, R.id.calender_date_textView, "field 'Tv_selectedDate'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.calender_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.Rl_noDeliveries = Utils.findRequiredViewAsType(source, R.id.calender_noDeliveriesAvailable_layout, "field 'Rl_noDeliveries'", RelativeLayout.class);
    target.Rl_addProductMain = Utils.findRequiredViewAsType(source, R.id.calender_addProduct_main_layout, "field 'Rl_addProductMain'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.calender_addProduct_layout, "field 'Rl_addProduct' and method 'onClick'");
    target.Rl_addProduct = Utils.castView(view, R.id.calender_addProduct_layout, "field 'Rl_addProduct'", RelativeLayout.class);
    view2131296382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.Rl_resumeDeliveries = Utils.findRequiredViewAsType(source, R.id.calender_resumeProduct_main_layout, "field 'Rl_resumeDeliveries'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.calender_resumeProduct_layout, "field 'Rl_resumeProductDeliveries' and method 'onClick'");
    target.Rl_resumeProductDeliveries = Utils.castView(view, R.id.calender_resumeProduct_layout, "field 'Rl_resumeProductDeliveries'", RelativeLayout.class);
    view2131296399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CalenderPage target = this.target;
    // A second unbind is rejected, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Rl_back = null;
    target.Rl_cart = null;
    target.Tv_notificationCount = null;
    target.Rl_date = null;
    target.Tv_selectedDate = null;
    target.recyclerView = null;
    target.Rl_noDeliveries = null;
    target.Rl_addProductMain = null;
    target.Rl_addProduct = null;
    target.Rl_resumeDeliveries = null;
    target.Rl_resumeProductDeliveries = null;

    // Removing the listeners stops these views from holding on to the anonymous listeners, which
    // reference the page.
    view2131296384.setOnClickListener(null);
    view2131296384 = null;
    view2131296385.setOnClickListener(null);
    view2131296385 = null;
    view2131296387.setOnClickListener(null);
    view2131296387 = null;
    view2131296382.setOnClickListener(null);
    view2131296382 = null;
    view2131296399.setOnClickListener(null);
    view2131296399 = null;
  }
}
