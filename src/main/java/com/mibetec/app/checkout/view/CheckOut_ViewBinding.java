/*
 * Binds the checkout activity's view fields and click handlers; ButterKnife.bind uses it for this
 * activity. The constructor finds each required view by id under the source view and casts it to
 * the field's type. For the back, continue and address controls it also keeps the view and
 * installs a DebouncingOnClickListener that forwards to target.onClick. unbind reverses this once,
 * nulling the fields and removing the three listeners.
 */
package com.mibetec.app.checkout.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mibetec.R;
import com.mibetec.library.utils.ExpandableHeightListView;

public class CheckOut_ViewBinding implements Unbinder {
  private CheckOut target;

  private View backLayoutView;
  private View continueLayoutView;
  private View changeAddressLayoutView;

  public CheckOut_ViewBinding(CheckOut target) {
    // The one-argument form uses the activity's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public CheckOut_ViewBinding(final CheckOut target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.checkOut_back_layout, "field 'Rl_back' and method 'onClick'");
    target.Rl_back = Utils.castView(view, R.id.checkOut_back_layout, "field 'Rl_back'", RelativeLayout.class);
    // Kept so unbind can remove the listener after target.Rl_back is nulled.
    backLayoutView = view;
    // Ignores further clicks from debounced views until a re-enable posted to the main thread has
    // run, so a fast double tap fires onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so CheckOut.onClick can compare it with its bound fields.
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType finds and casts in one step, throwing if the view is missing or of
    // another type.
    target.listView = Utils.findRequiredViewAsType(source, R.id.checkOutPage_listView, "field 'listView'", ExpandableHeightListView.class);
    target.Tv_price = Utils.findRequiredViewAsType(source, R.id.checkOutPage_Price_textView, "field 'Tv_price'", TextView.class);
    target.Tv_amountPayable = Utils.findRequiredViewAsType(source, R.id.checkOutPage_amountPayable_textView, "field 'Tv_amountPayable'", TextView.class);
    target.Tv_totalPrice = Utils.findRequiredViewAsType(source, R.id.checkOutPage_bottom_totalPrice_textView, "field 'Tv_totalPrice'", TextView.class);
    target.Tv_deliveryPrice = Utils.findRequiredViewAsType(source, R.id.checkOutPage_delivery_textView, "field 'Tv_deliveryPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.checkOutPage_continue_layout, "field 'Rl_continue' and method 'onClick'");
    target.Rl_continue = Utils.castView(view, R.id.checkOutPage_continue_layout, "field 'Rl_continue'", RelativeLayout.class);
    continueLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkOutPage_changeAddress_layout, "field 'Rl_addOrChangeAddress' and method 'onClick'");
    target.Rl_addOrChangeAddress = Utils.castView(view, R.id.checkOutPage_changeAddress_layout, "field 'Rl_addOrChangeAddress'", RelativeLayout.class);
    changeAddressLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.Tv_addressUserName = Utils.findRequiredViewAsType(source, R.id.checkOutPage_address_UserName_textView, "field 'Tv_addressUserName'", TextView.class);
    target.Tv_addressDetail = Utils.findRequiredViewAsType(source, R.id.checkOutPage_address_address_textView, "field 'Tv_addressDetail'", TextView.class);
    target.Tv_addressMobileNumber = Utils.findRequiredViewAsType(source, R.id.checkOutPage_address_mobileNumber_textView, "field 'Tv_addressMobileNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    CheckOut target = this.target;
    // A second unbind fails loudly instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the check above catches any repeated call.
    this.target = null;

    target.Rl_back = null;
    target.listView = null;
    target.Tv_price = null;
    target.Tv_amountPayable = null;
    target.Tv_totalPrice = null;
    target.Tv_deliveryPrice = null;
    target.Rl_continue = null;
    target.Rl_addOrChangeAddress = null;
    target.Tv_addressUserName = null;
    target.Tv_addressDetail = null;
    target.Tv_addressMobileNumber = null;

    // Removing the listeners drops the views' references to the target held by the anonymous
    // listeners.
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
    continueLayoutView.setOnClickListener(null);
    continueLayoutView = null;
    changeAddressLayoutView.setOnClickListener(null);
    changeAddressLayoutView = null;
  }
}
