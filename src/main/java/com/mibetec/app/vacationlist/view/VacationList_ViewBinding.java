/*
 * Binds VacationList's four annotated fields to views found under a root view. Clicks on the back
 * layout and on the end-vacation text go to the activity's onClick. The two clickable views are
 * kept so that unbind can remove their listeners. Unbind clears every binding and may run only
 * once.
 */
package com.mibetec.app.vacationlist.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mibetec.R;

public class VacationList_ViewBinding implements Unbinder {
  private VacationList target;

  /**
   * These hold the two clickable views, so unbind can detach their listeners after the fields on
   * the activity have been cleared.
   */
  private View view2131297236;

  private View view2131297238;

  public VacationList_ViewBinding(VacationList target) {
    // The window's decor view is the root, so any id in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  public VacationList_ViewBinding(final VacationList target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The description string names the field and
    // method for the error message.
    view = Utils.findRequiredView(source, R.id.vacationList_back_layout, "field 'Rl_back' and method 'onClick'");
    target.Rl_back = Utils.castView(view, R.id.vacationList_back_layout, "field 'Rl_back'", RelativeLayout.class);
    view2131297236 = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession before passing
    // a click to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.vacationList_end_vacation_textView, "field 'Tv_endVacation' and method 'onClick'");
    target.Tv_endVacation = Utils.castView(view, R.id.vacationList_end_vacation_textView, "field 'Tv_endVacation'", TextView.class);
    view2131297238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.vacationList_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.Tv_empty = Utils.findRequiredViewAsType(source, R.id.vacationList_empty_label, "field 'Tv_empty'", TextView.class);
  }

  @Override
  public void unbind() {
    VacationList target = this.target;
    // A second unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Rl_back = null;
    target.Tv_endVacation = null;
    target.recyclerView = null;
    target.Tv_empty = null;

    // The listeners are removed so that the views no longer point back to the activity through
    // their click handlers.
    view2131297236.setOnClickListener(null);
    view2131297236 = null;
    view2131297238.setOnClickListener(null);
    view2131297238 = null;
  }
}
