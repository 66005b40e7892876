/*
 * Looks up the wallet transaction screen's views inside a root view and stores them in fields of a
 * WalletTransaction. The back layout and the All, Credit and Debit layouts also get debounced
 * click listeners that pass the tapped view to the target's single onClick. The binding keeps the
 * target and these four views so that unbind can later clear the target's fields and remove the
 * listeners. It is built once, and unbind may be called once; a second call throws.
 */
package com.mibetec.app.wallet.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mibetec.R;

public class WalletTransaction_ViewBinding implements Unbinder {
  private WalletTransaction target;

  /**
   * These four references let unbind remove the click listeners after the target's fields have
   * already been set to null.
   */
  private View rlBackView;

  private View llAllView;

  private View llCreditView;

  private View llDebitView;

  /**
   * Uses the activity window's decor view as the root, so the lookups search the whole window
   * hierarchy.
   */
  public WalletTransaction_ViewBinding(WalletTransaction target) {
    this(target, target.getWindow().getDecorView());
  }

  public WalletTransaction_ViewBinding(final WalletTransaction target, View source) {
    this.target = target;

    View view;
    // If the id is missing, findRequiredView throws; the description string names the field and
    // the method in that error.
    view = Utils.findRequiredView(source, R.id.wallet_transaction_header_back_layout, "field 'Rl_back' and method 'onClick'");
    target.Rl_back = Utils.castView(view, R.id.wallet_transaction_header_back_layout, "field 'Rl_back'", RelativeLayout.class);
    rlBackView = view;
    // Debouncing drops a tap that arrives before the previous tap has been handled, so a quick
    // double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The All, Credit and Debit layouts share the target's one onClick, so that method has to tell
    // them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.wallet_transactions_all_layout, "field 'Ll_All' and method 'onClick'");
    target.Ll_All = Utils.castView(view, R.id.wallet_transactions_all_layout, "field 'Ll_All'", LinearLayout.class);
    llAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Text views get no listener, so no reference to them is kept here.
    target.Tv_All = Utils.findRequiredViewAsType(source, R.id.wallet_transactions_all_textView, "field 'Tv_All'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wallet_transactions_credits_layout, "field 'Ll_Credit' and method 'onClick'");
    target.Ll_Credit = Utils.castView(view, R.id.wallet_transactions_credits_layout, "field 'Ll_Credit'", LinearLayout.class);
    llCreditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.Tv_Credit = Utils.findRequiredViewAsType(source, R.id.wallet_transactions_credits_textView, "field 'Tv_Credit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wallet_transactions_debit_layout, "field 'Ll_Debit' and method 'onClick'");
    target.Ll_Debit = Utils.castView(view, R.id.wallet_transactions_debit_layout, "field 'Ll_Debit'", LinearLayout.class);
    llDebitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.Tv_Debit = Utils.findRequiredViewAsType(source, R.id.wallet_transactions_debits_textView, "field 'Tv_Debit'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.wallet_transaction_listView, "field 'listView'", ListView.class);
    target.Tv_empty = Utils.findRequiredViewAsType(source, R.id.wallet_transaction_listView_empty_text, "field 'Tv_empty'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is cleared before any other step, so a repeated unbind fails at the null check
    // and does not clear fields twice.
    WalletTransaction target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Rl_back = null;
    target.Ll_All = null;
    target.Tv_All = null;
    target.Ll_Credit = null;
    target.Tv_Credit = null;
    target.Ll_Debit = null;
    target.Tv_Debit = null;
    target.listView = null;
    target.Tv_empty = null;

    // Listeners are removed through the saved views because the target's fields are already null
    // at this point.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    llAllView.setOnClickListener(null);
    llAllView = null;
    llCreditView.setOnClickListener(null);
    llCreditView = null;
    llDebitView.setOnClickListener(null);
    llDebitView = null;
  }
}
