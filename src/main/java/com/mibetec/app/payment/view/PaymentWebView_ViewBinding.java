/*
 * Binds PaymentWebView's back layout, title, two progress bars and WebView from the layout, and
 * sends back layout clicks to its onClick. unbind nulls those fields and detaches the single
 * listener, and it may be called only once.
 */
package com.mibetec.app.payment.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mibetec.R;

public class PaymentWebView_ViewBinding implements Unbinder {
  private PaymentWebView target;

  private View view2131296960;

  public PaymentWebView_ViewBinding(PaymentWebView target) {
    // Searches the window's decor view, so the activity's content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public PaymentWebView_ViewBinding(final PaymentWebView target, View source) {
    this.target = target;

    View view;
    // A missing id throws IllegalStateException at bind time; the listener captures target until
    // unbind removes it.
    view = Utils.findRequiredView(source, R.id.payment_webView_back_layout, "field 'Rl_back' and method 'onClick'");
    target.Rl_back = Utils.castView(view, R.id.payment_webView_back_layout, "field 'Rl_back'", RelativeLayout.class);
    view2131296960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.Tv_title = Utils.findRequiredViewAsType(source, R.id.payment_webView_title_textView, "field 'Tv_title'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.payment_webView_progressbar, "field 'progressBar'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.payment_webView_screen, "field 'webView'", WebView.class);
    target.circular_progressBar = Utils.findRequiredViewAsType(source, R.id.payment_webView_circular_progressBar, "field 'circular_progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    PaymentWebView target = this.target;
    // A repeat call throws because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Rl_back = null;
    target.Tv_title = null;
    target.progressBar = null;
    target.webView = null;
    target.circular_progressBar = null;

    view2131296960.setOnClickListener(null);
    view2131296960 = null;
  }
}
