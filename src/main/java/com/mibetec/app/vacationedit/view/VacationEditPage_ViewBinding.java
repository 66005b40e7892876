/*
 * Looks up each view the page needs by id in the given root, casts it and stores it in the page's
 * field. The four tappable rows also get a click listener that forwards to
 * VacationEditPage.onClick. Those four views are kept here so unbind can detach their listeners;
 * unbind also nulls the page's fields and may run only once.
 */
package com.mibetec.app.vacationedit.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mibetec.R;

/**
 * Binds the vacation screen's views to VacationEditPage's fields and sends its clicks to
 * VacationEditPage.onClick; the edit row is bound only to be hidden.
 */
public class VacationEditPage_ViewBinding implements Unbinder {
  private VacationEditPage target;

  private View backLayout;
  private View startDateLayout;
  private View endDateLayout;
  private View submitLayout;

  public VacationEditPage_ViewBinding(VacationEditPage target) {
    // With only the activity given, the window's decor view is the root searched, which holds the
    // content from setContentView, so binding must come after that call.
    this(target, target.getWindow().getDecorView());
  }

  public VacationEditPage_ViewBinding(final VacationEditPage target, View source) {
    this.target = target;

    View view;
    // Utils here is ButterKnife's, not the app's: a missing id throws with this description naming
    // the field and method.
    view = Utils.findRequiredView(source, R.id.vacationDates_back_layout, "field 'Rl_back' and method 'onClick'");
    target.Rl_back = Utils.castView(view, R.id.vacationDates_back_layout, "field 'Rl_back'", RelativeLayout.class);
    backLayout = view;
    // The debouncing listener filters rapid repeat clicks before doClick hands on the tapped view.
    // The page's onClick tells the rows apart by comparing that view with its fields.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Rl_edit and the two text views get no listener, so no reference to them is saved for unbind.
    target.Rl_edit = Utils.findRequiredViewAsType(source, R.id.vacationDates_edit_layout, "field 'Rl_edit'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.vacationDates_startDate_main_layout, "field 'Rl_startDate' and method 'onClick'");
    target.Rl_startDate = Utils.castView(view, R.id.vacationDates_startDate_main_layout, "field 'Rl_startDate'", RelativeLayout.class);
    startDateLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.Tv_startDate = Utils.findRequiredViewAsType(source, R.id.vacationDates_startDate_textView, "field 'Tv_startDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vacationDates_endDate_main_layout, "field 'Rl_endDate' and method 'onClick'");
    target.Rl_endDate = Utils.castView(view, R.id.vacationDates_endDate_main_layout, "field 'Rl_endDate'", RelativeLayout.class);
    endDateLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.Tv_endDate = Utils.findRequiredViewAsType(source, R.id.vacationDates_endDate_textView, "field 'Tv_endDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vacationDates_submit_layout, "field 'Rl_submit' and method 'onClick'");
    target.Rl_submit = Utils.castView(view, R.id.vacationDates_submit_layout, "field 'Rl_submit'", RelativeLayout.class);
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
    VacationEditPage target = this.target;
    // A second unbind throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Rl_back = null;
    target.Rl_edit = null;
    target.Rl_startDate = null;
    target.Tv_startDate = null;
    target.Rl_endDate = null;
    target.Tv_endDate = null;
    target.Rl_submit = null;

    // Removing the listeners stops taps on views that are still attached from reaching the page
    // after unbind.
    backLayout.setOnClickListener(null);
    backLayout = null;
    startDateLayout.setOnClickListener(null);
    startDateLayout = null;
    endDateLayout.setOnClickListener(null);
    endDateLayout = null;
    submitLayout.setOnClickListener(null);
    submitLayout = null;
  }
}
