/*
 * Binds DashBoardPage's view fields and click handlers to the inflated layout, and undoes both in
 * unbind. The one-argument constructor searches the window's decor view, so the layout must
 * already be inflated; DashBoardPage's onCreate inflates before calling ButterKnife.bind. Each
 * lookup throws with a message naming the field if the id is missing or the view has the wrong
 * type. Five clickable views forward clicks to target.onClick and are kept in the numbered view
 * fields so unbind can remove their listeners.
 */
package com.mibetec.app.dashboard.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.mibetec.R;
import com.mibetec.library.utils.ExpandableHeightGridView;

public class DashBoardPage_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as already cleared.
   */
  private DashBoardPage target;

  /**
   * Holds the drawer image view so unbind can remove its listener; the next four fields hold the
   * search, cart, today-delivery and no-delivery views in that order.
   */
  private View view2131296594;

  private View view2131296599;

  private View view2131296589;

  private View view2131296610;

  private View view2131296598;

  public DashBoardPage_ViewBinding(DashBoardPage target) {
    this(target, target.getWindow().getDecorView());
  }

  public DashBoardPage_ViewBinding(final DashBoardPage target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent and castView fails if the view is not an
    // ImageView; each error quotes the description string.
    view = Utils.findRequiredView(source, R.id.dashboard_navigationDrawer_imageView, "field 'Iv_drawer' and method 'onClick'");
    target.Iv_drawer = Utils.castView(view, R.id.dashboard_navigationDrawer_imageView, "field 'Iv_drawer'", ImageView.class);
    view2131296594 = view;
    // ButterKnife's debouncing listener ignores a click that comes too soon after the previous
    // one, then calls target.onClick with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dashboard_search_layout, "field 'Rl_search' and method 'onClick'");
    target.Rl_search = Utils.castView(view, R.id.dashboard_search_layout, "field 'Rl_search'", RelativeLayout.class);
    view2131296599 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dashboard_cart_layout, "field 'Rl_cart' and method 'onClick'");
    target.Rl_cart = Utils.castView(view, R.id.dashboard_cart_layout, "field 'Rl_cart'", RelativeLayout.class);
    view2131296589 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views with no click handler need no stored reference and are found and cast in one call.
    target.Tv_notificationCount = Utils.findRequiredViewAsType(source, R.id.dashboard_cart_notification_count, "field 'Tv_notificationCount'", TextView.class);
    target.sliderLayout = Utils.findRequiredViewAsType(source, R.id.dashboard_slider, "field 'sliderLayout'", SliderLayout.class);
    target.pagerIndicator = Utils.findRequiredViewAsType(source, R.id.dashboard_slider_indicator, "field 'pagerIndicator'", PagerIndicator.class);
    view = Utils.findRequiredView(source, R.id.dashboard_todayDelivery_main_layout, "field 'Rl_todayDelivery' and method 'onClick'");
    target.Rl_todayDelivery = Utils.castView(view, R.id.dashboard_todayDelivery_main_layout, "field 'Rl_todayDelivery'", RelativeLayout.class);
    view2131296610 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dashboard_noDelivery_main_layout, "field 'Rl_noDelivery' and method 'onClick'");
    target.Rl_noDelivery = Utils.castView(view, R.id.dashboard_noDelivery_main_layout, "field 'Rl_noDelivery'", RelativeLayout.class);
    view2131296598 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.Tv_deliveryProducts = Utils.findRequiredViewAsType(source, R.id.dashboard_todayDelivery_productName_textView, "field 'Tv_deliveryProducts'", TextView.class);
    target.Tv_deliveryPrice = Utils.findRequiredViewAsType(source, R.id.dashboard_todayDelivery_amount_textView, "field 'Tv_deliveryPrice'", TextView.class);
    // The grid must be an ExpandableHeightGridView, since DashBoardPage calls setExpanded on it.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.dashboard_category_gridView, "field 'gridView'", ExpandableHeightGridView.class);
  }

  @Override
  public void unbind() {
    DashBoardPage target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field on the activity is cleared so it stops referring to the views.
    target.Iv_drawer = null;
    target.Rl_search = null;
    target.Rl_cart = null;
    target.Tv_notificationCount = null;
    target.sliderLayout = null;
    target.pagerIndicator = null;
    target.Rl_todayDelivery = null;
    target.Rl_noDelivery = null;
    target.Tv_deliveryProducts = null;
    target.Tv_deliveryPrice = null;
    target.gridView = null;

    // Listeners are removed through the stored views, because the target fields were cleared just
    // above.
    view2131296594.setOnClickListener(null);
    view2131296594 = null;
    view2131296599.setOnClickListener(null);
    view2131296599 = null;
    view2131296589.setOnClickListener(null);
    view2131296589 = null;
    view2131296610.setOnClickListener(null);
    view2131296610 = null;
    view2131296598.setOnClickListener(null);
    view2131296598 = null;
  }
}
