/*
 * Binds the DashboardSearch screen's views to its fields and sends clicks on the back layout and
 * the clear text view to the screen's onClick. The constructor finds each required view in the
 * source view, casts it and stores it on the target. It also keeps the two clickable views in its
 * own fields. Unbind may be called only once, and it clears the target fields and removes the
 * click listeners.
 */
package com.mibetec.app.dashboardsearch.view;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mibetec.R;

public class DashboardSearch_ViewBinding implements Unbinder {
  private DashboardSearch target;

  private View view2131296582;

  private View view2131296583;

  public DashboardSearch_ViewBinding(DashboardSearch target) {
    // With no source given, the window's decor view is searched, so the layout must already be set
    // on the activity.
    this(target, target.getWindow().getDecorView());
  }

  public DashboardSearch_ViewBinding(final DashboardSearch target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.dashboardSearch_back_layout, "field 'Rl_back' and method 'onClick'");
    target.Rl_back = Utils.castView(view, R.id.dashboardSearch_back_layout, "field 'Rl_back'", RelativeLayout.class);
    view2131296582 = view;
    // The debouncing wrapper hands the tapped view to onClick, which tells the back layout and the
    // clear text view apart by comparing them against the bound fields.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.Et_search = Utils.findRequiredViewAsType(source, R.id.dashboardSearch_search_editText, "field 'Et_search'", EditText.class);
    target.Ll_recent = Utils.findRequiredViewAsType(source, R.id.dashboardSearch_recent_mainLayout, "field 'Ll_recent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.dashboardSearch_clear_textView, "field 'Tv_clear' and method 'onClick'");
    target.Tv_clear = Utils.castView(view, R.id.dashboardSearch_clear_textView, "field 'Tv_clear'", TextView.class);
    view2131296583 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.dashboardSearch_listView, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    DashboardSearch target = this.target;
    // The target is nulled on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Rl_back = null;
    target.Et_search = null;
    target.Ll_recent = null;
    target.Tv_clear = null;
    target.listView = null;

    // Listeners are removed from the kept views so they no longer reach the target screen.
    view2131296582.setOnClickListener(null);
    view2131296582 = null;
    view2131296583.setOnClickListener(null);
    view2131296583 = null;
  }
}
