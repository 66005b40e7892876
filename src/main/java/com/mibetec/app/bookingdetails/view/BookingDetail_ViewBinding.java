/*
 * Connects BookingDetail's fields to views in its layout and routes clicks on the back layout to
 * BookingDetail.onClick. The one-argument constructor looks the views up from the activity's
 * window decor view. Each lookup is required, so a missing id fails at construction. unbind clears
 * the same fields and removes the click listener, and throws if called a second time.
 */
package com.mibetec.app.bookingdetails.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mibetec.R;

public class BookingDetail_ViewBinding implements Unbinder {
  private BookingDetail target;

  /**
   * Kept only so unbind can remove the click listener from the back layout.
   */
  private View view2131296343;

  public BookingDetail_ViewBinding(BookingDetail target) {
    this(target, target.getWindow().getDecorView());
  }

  public BookingDetail_ViewBinding(final BookingDetail target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bookingDetail_back_layout, "field 'Rl_back' and method 'onClick'");
    target.Rl_back = Utils.castView(view, R.id.bookingDetail_back_layout, "field 'Rl_back'", RelativeLayout.class);
    view2131296343 = view;
    // ButterKnife's wrapper ignores clicks that arrive in quick succession before forwarding to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.bookingDetail_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.Tv_empty = Utils.findRequiredViewAsType(source, R.id.bookingDetail_empty_label, "field 'Tv_empty'", TextView.class);
  }

  @Override
  public void unbind() {
    BookingDetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Rl_back = null;
    target.recyclerView = null;
    target.Tv_empty = null;

    view2131296343.setOnClickListener(null);
    view2131296343 = null;
  }
}
