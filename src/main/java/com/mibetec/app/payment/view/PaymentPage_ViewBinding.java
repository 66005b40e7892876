/*
 * Binds the payment screen's views to PaymentPage fields and sends clicks on five of them (back,
 * continue, place order, apply coupon, remove coupon) to PaymentPage.onClick. The constructor
 * looks up each view in the source tree and casts it to the field's type. Each clickable view is
 * also kept in a private field so that unbind can detach its listener later. unbind reverses the
 * binding by nulling every target field, and it may run only once per binding.
 */
package com.mibetec.app.payment.view;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mibetec.R;
import com.mibetec.library.utils.ExpandableHeightListView;

public class PaymentPage_ViewBinding implements Unbinder {
  /**
   * The bound page, set to null by unbind; a null value here is how a second unbind is detected.
   */
  private PaymentPage target;

  /**
   * The clickable views are held here only so unbind can remove their listeners without looking
   * them up again.
   */
  private View view2131296938;

  private View view2131296942;

  private View view2131296955;

  private View view2131296927;

  private View view2131296932;

  public PaymentPage_ViewBinding(PaymentPage target) {
    // Uses the window's decor view as the search root, so the page's content view must already be
    // set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public PaymentPage_ViewBinding(final PaymentPage target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming this field and method when the id is
    // absent, so a layout missing this view fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.payment_back_layout, "field 'Rl_back' and method 'onClick'");
    target.Rl_back = Utils.castView(view, R.id.payment_back_layout, "field 'Rl_back'", RelativeLayout.class);
    view2131296938 = view;
    // The anonymous listener captures target, so the view keeps a reference to the page until
    // unbind clears it; debouncing drops rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click binding are looked up and cast in one step and are not kept in this
    // class.
    target.listView = Utils.findRequiredViewAsType(source, R.id.payment_listView, "field 'listView'", ExpandableHeightListView.class);
    target.Tv_price = Utils.findRequiredViewAsType(source, R.id.payment_Price_textView, "field 'Tv_price'", TextView.class);
    target.Tv_amountPayable = Utils.findRequiredViewAsType(source, R.id.payment_amountPayable_textView, "field 'Tv_amountPayable'", TextView.class);
    target.Tv_totalPrice = Utils.findRequiredViewAsType(source, R.id.payment_bottom_totalPrice_textView, "field 'Tv_totalPrice'", TextView.class);
    target.Tv_deliveryPrice = Utils.findRequiredViewAsType(source, R.id.payment_delivery_textView, "field 'Tv_deliveryPrice'", TextView.class);
    // The continue, place order, apply and remove views all share the single onClick, so
    // PaymentPage must tell them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.payment_continue_layout, "field 'Rl_continue' and method 'onClick'");
    target.Rl_continue = Utils.castView(view, R.id.payment_continue_layout, "field 'Rl_continue'", RelativeLayout.class);
    view2131296942 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.payment_placeOrder_layout, "field 'Rl_placeOrder' and method 'onClick'");
    target.Rl_placeOrder = Utils.castView(view, R.id.payment_placeOrder_layout, "field 'Rl_placeOrder'", RelativeLayout.class);
    view2131296955 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.Et_couponCode = Utils.findRequiredViewAsType(source, R.id.paymentPage_couponCode_editText, "field 'Et_couponCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.paymentPage_couponCode_apply_textView, "field 'Tv_ApplyCouponCode' and method 'onClick'");
    target.Tv_ApplyCouponCode = Utils.castView(view, R.id.paymentPage_couponCode_apply_textView, "field 'Tv_ApplyCouponCode'", TextView.class);
    view2131296927 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.paymentPage_couponCode_remove_textView, "field 'Tv_removeCouponCode' and method 'onClick'");
    target.Tv_removeCouponCode = Utils.castView(view, R.id.paymentPage_couponCode_remove_textView, "field 'Tv_removeCouponCode'", TextView.class);
    view2131296932 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both the discount row and the coupon layout are bound for the page to show or hide; they
    // take no clicks.
    target.Rl_discountPrice = Utils.findRequiredViewAsType(source, R.id.payment_discountPrice_layout, "field 'Rl_discountPrice'", RelativeLayout.class);
    target.Tv_discountPrice = Utils.findRequiredViewAsType(source, R.id.payment_discountPrice_textView, "field 'Tv_discountPrice'", TextView.class);
    target.Rl_removeCouponMain = Utils.findRequiredViewAsType(source, R.id.paymentPage_couponCode_main_layout, "field 'Rl_removeCouponMain'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PaymentPage target = this.target;
    // A second call finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the page's fields lets it drop the view tree once the screen is gone.
    target.Rl_back = null;
    target.listView = null;
    target.Tv_price = null;
    target.Tv_amountPayable = null;
    target.Tv_totalPrice = null;
    target.Tv_deliveryPrice = null;
    target.Rl_continue = null;
    target.Rl_placeOrder = null;
    target.Et_couponCode = null;
    target.Tv_ApplyCouponCode = null;
    target.Tv_removeCouponCode = null;
    target.Rl_discountPrice = null;
    target.Tv_discountPrice = null;
    target.Rl_removeCouponMain = null;

    // Detaching each listener breaks the link from the view back to the page that the captured
    // target created.
    view2131296938.setOnClickListener(null);
    view2131296938 = null;
    view2131296942.setOnClickListener(null);
    view2131296942 = null;
    view2131296955.setOnClickListener(null);
    view2131296955 = null;
    view2131296927.setOnClickListener(null);
    view2131296927 = null;
    view2131296932.setOnClickListener(null);
    view2131296932 = null;
  }
}
