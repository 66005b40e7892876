/*
 * Binds the views of a ProductDetailPage layout to its fields and wires ten of them to the page's
 * single onClick handler, following the ButterKnife Unbinder pattern. The constructor looks up
 * every view by id, casting each to its field's type, and keeps each clickable view in its own
 * field. unbind reverses this: it detaches the target, nulls every bound field on the page, then
 * removes each stored click listener. Binding needs the layout already in place, and unbind can
 * run only once.
 */
package com.mibetec.app.productdetail.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.mibetec.R;

public class ProductDetailPage_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private ProductDetailPage target;

  /**
   * Each of these view fields holds one clickable view so unbind can remove its listener without a
   * second lookup.
   */
  private View view2131296982;

  private View view2131296999;

  private View view2131296998;

  private View view2131297020;

  private View view2131296986;

  private View view2131297015;

  private View view2131297005;

  private View view2131297010;

  private View view2131296989;

  private View view2131296632;

  public ProductDetailPage_ViewBinding(ProductDetailPage target) {
    // Searches the target's window decor view, so the page's content must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public ProductDetailPage_ViewBinding(final ProductDetailPage target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is absent, so a layout that drops
    // the view fails at bind time rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.productDetail_back_layout, "field 'Rl_back' and method 'onClick'");
    // castView checks the found view is a RelativeLayout; another widget type fails here with the
    // field name in the message.
    target.Rl_back = Utils.castView(view, R.id.productDetail_back_layout, "field 'Rl_back'", RelativeLayout.class);
    view2131296982 = view;
    // The debouncing listener collapses a quick repeat tap into one onClick; every clickable view
    // here forwards to the same target.onClick, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Display-only views are looked up and cast in one call, and no reference is kept because they
    // have no listener to detach.
    target.sliderLayout = Utils.findRequiredViewAsType(source, R.id.detailPage_slider, "field 'sliderLayout'", SliderLayout.class);
    target.pagerIndicator = Utils.findRequiredViewAsType(source, R.id.detailPage_slider_indicator, "field 'pagerIndicator'", PagerIndicator.class);
    target.Tv_productName = Utils.findRequiredViewAsType(source, R.id.productDetail_productName_textView, "field 'Tv_productName'", TextView.class);
    target.Tv_productSingleQty = Utils.findRequiredViewAsType(source, R.id.productDetail_singlePkt_textView, "field 'Tv_productSingleQty'", TextView.class);
    target.Tv_productPrice = Utils.findRequiredViewAsType(source, R.id.productDetail_productPrice_textView, "field 'Tv_productPrice'", TextView.class);
    target.Tv_productBrandName = Utils.findRequiredViewAsType(source, R.id.productDetail_brandName_textView, "field 'Tv_productBrandName'", TextView.class);
    target.Rl_productQtyMain = Utils.findRequiredViewAsType(source, R.id.productDetail_productQty_main_layout, "field 'Rl_productQtyMain'", RelativeLayout.class);
    target.Tv_qty = Utils.findRequiredViewAsType(source, R.id.productDetail_qty_textView, "field 'Tv_qty'", TextView.class);
    // The plus and minus quantity images each get their own stored view and listener, yet both end
    // in target.onClick.
    view = Utils.findRequiredView(source, R.id.productDetail_productQty_plus_imageView, "field 'Iv_addQty' and method 'onClick'");
    target.Iv_addQty = Utils.castView(view, R.id.productDetail_productQty_plus_imageView, "field 'Iv_addQty'", ImageView.class);
    view2131296999 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.productDetail_productQty_minus_imageView, "field 'Iv_removeQty' and method 'onClick'");
    target.Iv_removeQty = Utils.castView(view, R.id.productDetail_productQty_minus_imageView, "field 'Iv_removeQty'", ImageView.class);
    view2131296998 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.Tv_subscribe = Utils.findRequiredViewAsType(source, R.id.productDetail_subscribe_label, "field 'Tv_subscribe'", TextView.class);
    // The subscribe label above is bound for display only; this surrounding layout is what takes
    // the click.
    view = Utils.findRequiredView(source, R.id.productDetail_subscribe_layout, "field 'Rl_subscribe' and method 'onClick'");
    target.Rl_subscribe = Utils.castView(view, R.id.productDetail_subscribe_layout, "field 'Rl_subscribe'", RelativeLayout.class);
    view2131297020 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound for display only, with no listener attached.
    target.Ll_subscribeMain = Utils.findRequiredViewAsType(source, R.id.productDetail_subscribe_detail_main_layout, "field 'Ll_subscribeMain'", LinearLayout.class);
    target.Tv_deliverOnce = Utils.findRequiredViewAsType(source, R.id.productDetail_deliverOnce_label, "field 'Tv_deliverOnce'", TextView.class);
    view = Utils.findRequiredView(source, R.id.productDetail_deliverOnce_layout, "field 'Rl_deliverOnce' and method 'onClick'");
    target.Rl_deliverOnce = Utils.castView(view, R.id.productDetail_deliverOnce_layout, "field 'Rl_deliverOnce'", RelativeLayout.class);
    view2131296986 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.Ll_deliverOnceMain = Utils.findRequiredViewAsType(source, R.id.productDetail_deliverOnce_detail_main_layout, "field 'Ll_deliverOnceMain'", LinearLayout.class);
    // Date, recharge, repeat and delivery-date rows follow the same pattern: the clickable layout
    // is stored and wired, while its text view is bound for display only.
    view = Utils.findRequiredView(source, R.id.productDetail_startDate_main_layout, "field 'Rl_startDate' and method 'onClick'");
    target.Rl_startDate = Utils.castView(view, R.id.productDetail_startDate_main_layout, "field 'Rl_startDate'", RelativeLayout.class);
    view2131297015 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.Tv_startDate = Utils.findRequiredViewAsType(source, R.id.productDetail_startDate_textView, "field 'Tv_startDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.productDetail_recharge_main_layout, "field 'Rl_recharge' and method 'onClick'");
    target.Rl_recharge = Utils.castView(view, R.id.productDetail_recharge_main_layout, "field 'Rl_recharge'", RelativeLayout.class);
    view2131297005 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.Tv_recharge = Utils.findRequiredViewAsType(source, R.id.productDetail_recharge_textView, "field 'Tv_recharge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.productDetail_repeat_main_layout, "field 'Rl_repeat' and method 'onClick'");
    target.Rl_repeat = Utils.castView(view, R.id.productDetail_repeat_main_layout, "field 'Rl_repeat'", RelativeLayout.class);
    view2131297010 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.Tv_repeat = Utils.findRequiredViewAsType(source, R.id.productDetail_repeat_textView, "field 'Tv_repeat'", TextView.class);
    target.Tv_repeatDays = Utils.findRequiredViewAsType(source, R.id.productDetail_repeatDays_textView, "field 'Tv_repeatDays'", TextView.class);
    view = Utils.findRequiredView(source, R.id.productDetail_deliveryDate_main_layout, "field 'Rl_deliveryDate' and method 'onClick'");
    target.Rl_deliveryDate = Utils.castView(view, R.id.productDetail_deliveryDate_main_layout, "field 'Rl_deliveryDate'", RelativeLayout.class);
    view2131296989 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.Tv_deliveryDate = Utils.findRequiredViewAsType(source, R.id.productDetail_deliveryDate_textView, "field 'Tv_deliveryDate'", TextView.class);
    // Last clickable binding; the add-to-cart tap also goes through target.onClick.
    view = Utils.findRequiredView(source, R.id.detailPage_addToCart_textView, "field 'Tv_addToCart' and method 'onClick'");
    target.Tv_addToCart = Utils.castView(view, R.id.detailPage_addToCart_textView, "field 'Tv_addToCart'", TextView.class);
    view2131296632 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.Tv_outOfStock = Utils.findRequiredViewAsType(source, R.id.detailPage_outOfStock_textView, "field 'Tv_outOfStock'", TextView.class);
    target.Tv_locationDelivery = Utils.findRequiredViewAsType(source, R.id.detailPage_locationDelivery_textView, "field 'Tv_locationDelivery'", TextView.class);
    target.Ll_subscriptionMain = Utils.findRequiredViewAsType(source, R.id.productDetail_subscribe_main_layout, "field 'Ll_subscriptionMain'", LinearLayout.class);
    // No cast here, since the field is typed as a plain View.
    target.View_subscriptionMain = Utils.findRequiredView(source, R.id.productDetail_subscribe_bottom_view, "field 'View_subscriptionMain'");
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is cleared so the lines below can still reach the page.
    ProductDetailPage target = this.target;
    // A second call finds the field null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is nulled, so the page no longer references its views;
    // a field left out here would keep its view reachable.
    target.Rl_back = null;
    target.sliderLayout = null;
    target.pagerIndicator = null;
    target.Tv_productName = null;
    target.Tv_productSingleQty = null;
    target.Tv_productPrice = null;
    target.Tv_productBrandName = null;
    target.Rl_productQtyMain = null;
    target.Tv_qty = null;
    target.Iv_addQty = null;
    target.Iv_removeQty = null;
    target.Tv_subscribe = null;
    target.Rl_subscribe = null;
    target.Ll_subscribeMain = null;
    target.Tv_deliverOnce = null;
    target.Rl_deliverOnce = null;
    target.Ll_deliverOnceMain = null;
    target.Rl_startDate = null;
    target.Tv_startDate = null;
    target.Rl_recharge = null;
    target.Tv_recharge = null;
    target.Rl_repeat = null;
    target.Tv_repeat = null;
    target.Tv_repeatDays = null;
    target.Rl_deliveryDate = null;
    target.Tv_deliveryDate = null;
    target.Tv_addToCart = null;
    target.Tv_outOfStock = null;
    target.Tv_locationDelivery = null;
    target.Ll_subscriptionMain = null;
    target.View_subscriptionMain = null;

    // Each anonymous listener captures the page, so the listener is removed from its view before
    // the stored reference is dropped.
    view2131296982.setOnClickListener(null);
    view2131296982 = null;
    view2131296999.setOnClickListener(null);
    view2131296999 = null;
    view2131296998.setOnClickListener(null);
    view2131296998 = null;
    view2131297020.setOnClickListener(null);
    view2131297020 = null;
    view2131296986.setOnClickListener(null);
    view2131296986 = null;
    view2131297015.setOnClickListener(null);
    view2131297015 = null;
    view2131297005.setOnClickListener(null);
    view2131297005 = null;
    view2131297010.setOnClickListener(null);
    view2131297010 = null;
    view2131296989.setOnClickListener(null);
    view2131296989 = null;
    view2131296632.setOnClickListener(null);
    view2131296632 = null;
  }
}
