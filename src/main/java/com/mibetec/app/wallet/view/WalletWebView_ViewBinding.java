/*
 * Binds WalletWebView's back layout, two progress bars and web view from a root view. The back
 * layout gets a debounced click listener that forwards to the activity's onClick. unbind clears
 * these fields and the listener, and a second call throws.
 */
package com.mibetec.app.wallet.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mibetec.R;

public class WalletWebView_ViewBinding implements Unbinder {
  private WalletWebView target;

  /**
   * Kept so unbind can still detach the listener after the target's field is cleared.
   */
  private View rlBackView;

  public WalletWebView_ViewBinding(WalletWebView target) {
    this(target, target.getWindow().getDecorView());
  }

  public WalletWebView_ViewBinding(final WalletWebView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.wallet_webView_back_layout, "field 'Rl_back' and method 'onClick'");
    // Rl_back holds the same view that receives the listener, so the reference comparison in
    // WalletWebView.onClick matches taps on it.
    target.Rl_back = Utils.castView(view, R.id.wallet_webView_back_layout, "field 'Rl_back'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.wallet_webView_progressbar, "field 'progressBar'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.wallet_webView_screen, "field 'webView'", WebView.class);
    target.circular_progressBar = Utils.findRequiredViewAsType(source, R.id.wallet_webView_circular_progressBar, "field 'circular_progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    WalletWebView target = this.target;
    // A null target means unbind already ran, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Rl_back = null;
    target.progressBar = null;
    target.webView = null;
    target.circular_progressBar = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
