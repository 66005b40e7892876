/*
 * Connects OrderConfirmPage's fields to the views in its content layout and sends clicks on the
 * home link to its onClick. The first constructor uses the window's decor view as the root to
 * search. unbind clears everything it set, and a second call throws.
 */
package com.mibetec.app.orderconfirm;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mibetec.R;

public class OrderConfirmPage_ViewBinding implements Unbinder {
  private OrderConfirmPage target;

  private View viewGoToHome;

  public OrderConfirmPage_ViewBinding(OrderConfirmPage target) {
    // The activity's content must already be set, or the required lookups below will not find
    // their views.
    this(target, target.getWindow().getDecorView());
  }

  public OrderConfirmPage_ViewBinding(final OrderConfirmPage target, View source) {
    this.target = target;

    View view;
    target.Tv_orderNo = Utils.findRequiredViewAsType(source, R.id.orderConfirmPage_orderNo_textView, "field 'Tv_orderNo'", TextView.class);
    target.Tv_amount = Utils.findRequiredViewAsType(source, R.id.orderConfirmPage_amount_textView, "field 'Tv_amount'", TextView.class);
    target.Tv_date = Utils.findRequiredViewAsType(source, R.id.orderConfirmPage_date_textView, "field 'Tv_date'", TextView.class);
    view = Utils.findRequiredView(source, R.id.orderConfirmPage_goToHome_textView, "field 'Tv_goToHome' and method 'onClick'");
    target.Tv_goToHome = Utils.castView(view, R.id.orderConfirmPage_goToHome_textView, "field 'Tv_goToHome'", TextView.class);
    // Kept so that unbind can remove the click listener it sets.
    viewGoToHome = view;
    // The debouncing listener ignores clicks that come too close together, so a double tap on the
    // home link leads to only one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.orderConfirmPage_progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    OrderConfirmPage target = this.target;
    // Unbinding twice is refused, because this.target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Tv_orderNo = null;
    target.Tv_amount = null;
    target.Tv_date = null;
    target.Tv_goToHome = null;
    target.progressBar = null;

    viewGoToHome.setOnClickListener(null);
    viewGoToHome = null;
  }
}
