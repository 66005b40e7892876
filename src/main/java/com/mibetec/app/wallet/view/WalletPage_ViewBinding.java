/*
 * Connects WalletPage's view fields to the views in its layout and routes clicks from six of them
 * to WalletPage.onClick. The one-argument constructor searches the activity window's decor view,
 * so it works only after setContentView has run. Each lookup throws an exception naming the field
 * if the id is missing or the view has the wrong type. Each clickable view is kept in its own
 * field so that unbind can detach its listener. unbind nulls the target's fields, detaches every
 * listener and may be called only once.
 */
package com.mibetec.app.wallet.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mibetec.R;

public class WalletPage_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null here marks the bindings as already released.
   */
  private WalletPage target;

  /**
   * These are kept only so unbind can remove the click listener from each clickable view.
   */
  private View view2131297246;

  private View view2131297255;

  private View view2131297248;

  private View view2131297254;

  private View view2131297244;

  private View view2131297259;

  public WalletPage_ViewBinding(WalletPage target) {
    this(target, target.getWindow().getDecorView());
  }

  public WalletPage_ViewBinding(final WalletPage target, View source) {
    this.target = target;

    View view;
    // If the view is absent, the description text goes into the exception message.
    view = Utils.findRequiredView(source, R.id.wallet_back_layout, "field 'Rl_back' and method 'onClick'");
    target.Rl_back = Utils.castView(view, R.id.wallet_back_layout, "field 'Rl_back'", RelativeLayout.class);
    view2131297246 = view;
    // The debouncing listener ignores a click that repeats in quick succession, so a fast double
    // tap normally reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The balance text and amount field are looked up and cast by type only, and they get no click
    // listener.
    target.Tv_totalAmount = Utils.findRequiredViewAsType(source, R.id.wallet_your_balance_textView, "field 'Tv_totalAmount'", TextView.class);
    target.Et_enterAmount = Utils.findRequiredViewAsType(source, R.id.wallet_enter_amount_editText, "field 'Et_enterAmount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.wallet_minimum_amt_button, "field 'Bt_minimumAmount' and method 'onClick'");
    target.Bt_minimumAmount = Utils.castView(view, R.id.wallet_minimum_amt_button, "field 'Bt_minimumAmount'", Button.class);
    view2131297255 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_between_amt_button, "field 'Bt_betweenAmount' and method 'onClick'");
    target.Bt_betweenAmount = Utils.castView(view, R.id.wallet_between_amt_button, "field 'Bt_betweenAmount'", Button.class);
    view2131297248 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_maximum_amt_button, "field 'Bt_maximumAmount' and method 'onClick'");
    target.Bt_maximumAmount = Utils.castView(view, R.id.wallet_maximum_amt_button, "field 'Bt_maximumAmount'", Button.class);
    view2131297254 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_addMoney_layout, "field 'Rl_addMoney' and method 'onClick'");
    target.Rl_addMoney = Utils.castView(view, R.id.wallet_addMoney_layout, "field 'Rl_addMoney'", RelativeLayout.class);
    view2131297244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_transaction_history_layout, "field 'Ll_viewHistory' and method 'onClick'");
    target.Ll_viewHistory = Utils.castView(view, R.id.wallet_transaction_history_layout, "field 'Ll_viewHistory'", LinearLayout.class);
    view2131297259 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    WalletPage target = this.target;
    // A second call throws instead of working on fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields drops the activity's references to these views.
    target.Rl_back = null;
    target.Tv_totalAmount = null;
    target.Et_enterAmount = null;
    target.Bt_minimumAmount = null;
    target.Bt_betweenAmount = null;
    target.Bt_maximumAmount = null;
    target.Rl_addMoney = null;
    target.Ll_viewHistory = null;

    // Each listener holds the target, so removing it breaks the reference from the view back to
    // the activity.
    view2131297246.setOnClickListener(null);
    view2131297246 = null;
    view2131297255.setOnClickListener(null);
    view2131297255 = null;
    view2131297248.setOnClickListener(null);
    view2131297248 = null;
    view2131297254.setOnClickListener(null);
    view2131297254 = null;
    view2131297244.setOnClickListener(null);
    view2131297244 = null;
    view2131297259.setOnClickListener(null);
    view2131297259 = null;
  }
}
