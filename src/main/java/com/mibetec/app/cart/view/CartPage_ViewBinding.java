/*
 * Connects CartPage's view fields to the cart_screen layout by id. The back and continue layouts
 * get a DebouncingOnClickListener that forwards to CartPage.onClick. The two clickable views are
 * kept in fields so that unbind can detach their listeners after nulling every bound field. A
 * second unbind throws because target is already cleared.
 */
package com.mibetec.app.cart.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mibetec.R;
import com.mibetec.library.utils.ExpandableHeightListView;

public class CartPage_ViewBinding implements Unbinder {
  private CartPage target;

  private View view2131296414;

  private View view2131296419;

  public CartPage_ViewBinding(CartPage target) {
    // For an activity, lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CartPage_ViewBinding(final CartPage target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the layout lacks this id; the description string names the field
    // and method for that error.
    view = Utils.findRequiredView(source, R.id.cartPage_back_layout, "field 'Rl_back' and method 'onClick'");
    target.Rl_back = Utils.castView(view, R.id.cartPage_back_layout, "field 'Rl_back'", RelativeLayout.class);
    view2131296414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.cartPage_listView, "field 'listView'", ExpandableHeightListView.class);
    target.Tv_price = Utils.findRequiredViewAsType(source, R.id.cartPage_Price_textView, "field 'Tv_price'", TextView.class);
    target.Tv_amountPayable = Utils.findRequiredViewAsType(source, R.id.cartPage_amountPayable_textView, "field 'Tv_amountPayable'", TextView.class);
    target.Tv_totalPrice = Utils.findRequiredViewAsType(source, R.id.cartPage_bottom_totalPrice_textView, "field 'Tv_totalPrice'", TextView.class);
    target.Tv_deliveryPrice = Utils.findRequiredViewAsType(source, R.id.cartPage_delivery_textView, "field 'Tv_deliveryPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cartPage_continue_layout, "field 'Rl_continue' and method 'onClick'");
    target.Rl_continue = Utils.castView(view, R.id.cartPage_continue_layout, "field 'Rl_continue'", RelativeLayout.class);
    view2131296419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.Rl_DataAvailable = Utils.findRequiredViewAsType(source, R.id.cartPage_data_available_layout, "field 'Rl_DataAvailable'", RelativeLayout.class);
    target.Rl_empty = Utils.findRequiredViewAsType(source, R.id.cartPage_cart_empty_layout, "field 'Rl_empty'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CartPage target = this.target;
    // Nulling target makes the binding single-use: any later unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Rl_back = null;
    target.listView = null;
    target.Tv_price = null;
    target.Tv_amountPayable = null;
    target.Tv_totalPrice = null;
    target.Tv_deliveryPrice = null;
    target.Rl_continue = null;
    target.Rl_DataAvailable = null;
    target.Rl_empty = null;

    // Detaching the listeners stops them from calling into a page whose fields are now null.
    view2131296414.setOnClickListener(null);
    view2131296414 = null;
    view2131296419.setOnClickListener(null);
    view2131296419 = null;
  }
}
