/*
 * Connects VacationPage's layout to its fields and sends clicks on its five layouts to the page's
 * onClick. The constructor looks each view up by id and assigns it to the matching page field,
 * which is package-visible for this purpose. It also keeps each clickable view so that unbind can
 * detach its listener. Unbind clears all fields and listeners and may run only once.
 */
package com.mibetec.app.vacation.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mibetec.R;

public class VacationPage_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind finds null and throws.
   */
  private VacationPage target;

  private View backLayout;
  private View editLayout;
  private View startDateLayout;
  private View endDateLayout;
  private View submitLayout;

  /**
   * Binds an activity by searching from the window's decor view, which contains the layout set by
   * setContentView.
   */
  public VacationPage_ViewBinding(VacationPage target) {
    this(target, target.getWindow().getDecorView());
  }

  public VacationPage_ViewBinding(VacationPage target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.vacationDates_back_layout, "field 'Rl_back' and method 'onClick'");
    target.Rl_back = Utils.castView(view, R.id.vacationDates_back_layout, "field 'Rl_back'", RelativeLayout.class);
    backLayout = view;
    // DebouncingOnClickListener suppresses repeated clicks that arrive before it resets, which
    // keeps a quick double tap from reaching onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.vacationDates_edit_layout, "field 'Rl_edit' and method 'onClick'");
    target.Rl_edit = Utils.castView(view, R.id.vacationDates_edit_layout, "field 'Rl_edit'", RelativeLayout.class);
    editLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.vacationDates_startDate_main_layout, "field 'Rl_startDate' and method 'onClick'");
    target.Rl_startDate = Utils.castView(view, R.id.vacationDates_startDate_main_layout, "field 'Rl_startDate'", RelativeLayout.class);
    startDateLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The text views get no click listener, so they are not kept for unbind.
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
    VacationPage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Rl_back = null;
    target.Rl_edit = null;
    target.Rl_startDate = null;
    target.Tv_startDate = null;
    target.Rl_endDate = null;
    target.Tv_endDate = null;
    target.Rl_submit = null;

    // Listeners are removed from the kept views because each anonymous listener refers to the
    // page.
    backLayout.setOnClickListener(null);
    backLayout = null;
    editLayout.setOnClickListener(null);
    editLayout = null;
    startDateLayout.setOnClickListener(null);
    startDateLayout = null;
    endDateLayout.setOnClickListener(null);
    endDateLayout = null;
    submitLayout.setOnClickListener(null);
    submitLayout = null;
  }
}
