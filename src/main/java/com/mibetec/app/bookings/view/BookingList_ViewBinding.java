/*
 * Connects BookingList's annotated fields to views in its layout and routes back-layout clicks to
 * its onClick, while unbind clears the fields and that listener again.
 */
package com.mibetec.app.bookings.view;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mibetec.R;

public class BookingList_ViewBinding implements Unbinder {
  private BookingList target;

  private View backLayoutView;

  @UiThread
  public BookingList_ViewBinding(BookingList target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookingList_ViewBinding(final BookingList target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id, and the text names the field and method for the error
    // message.
    view = Utils.findRequiredView(source, R.id.bookingList_back_layout, "field 'Rl_back' and method 'onClick'");
    target.Rl_back = Utils.castView(view, R.id.bookingList_back_layout, "field 'Rl_back'", RelativeLayout.class);
    backLayoutView = view;
    // The debouncing listener ignores further clicks until the current one is handled, so a fast
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.bookingList_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.Tv_empty = Utils.findRequiredViewAsType(source, R.id.bookingList_empty_label, "field 'Tv_empty'", TextView.class);
  }

  @Override
  public void unbind() {
    BookingList target = this.target;
    // A second unbind fails here instead of touching fields and views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Rl_back = null;
    target.recyclerView = null;
    target.Tv_empty = null;

    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
  }
}
