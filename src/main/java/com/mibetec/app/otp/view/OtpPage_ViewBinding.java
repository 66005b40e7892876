/*
 * ButterKnife binding for OtpPage. The constructor looks up each annotated view by id under the
 * given root, stores it in the activity's field, and routes clicks on the resend text and the
 * submit layout to OtpPage.onClick. unbind reverses this by nulling those fields and removing both
 * listeners.
 */
package com.mibetec.app.otp.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mibetec.R;
import com.mibetec.library.otpview.PinEntryView;

public class OtpPage_ViewBinding implements Unbinder
{
  private OtpPage target;

  /**
   * Kept so that unbind can detach the click listeners attached here.
   */
  private View viewResendOtp;

  private View viewSubmitOtp;

  public OtpPage_ViewBinding(OtpPage target)
  {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public OtpPage_ViewBinding(final OtpPage target, View source)
  {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.Tv_mobileNumber = Utils.findRequiredViewAsType(source, R.id.OtpVerification_mobileNumber_textView, "field 'Tv_mobileNumber'", TextView.class);
    target.otpPin = Utils.findRequiredViewAsType(source, R.id.OtpVerification_OTP_pin_entry, "field 'otpPin'", PinEntryView.class);
    view = Utils.findRequiredView(source, R.id.Otp_reSendOtp_textView, "field 'Tv_resendOtp' and method 'onClick'");
    target.Tv_resendOtp = Utils.castView(view, R.id.Otp_reSendOtp_textView, "field 'Tv_resendOtp'", TextView.class);
    viewResendOtp = view;
    // DebouncingOnClickListener drops clicks that follow too closely on one another, so a fast
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.otp_submit_layout, "field 'Rl_submitOtp' and method 'onClick'");
    target.Rl_submitOtp = Utils.castView(view, R.id.otp_submit_layout, "field 'Rl_submitOtp'", RelativeLayout.class);
    viewSubmitOtp = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind()
  {
    OtpPage target = this.target;
    // A second unbind throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Tv_mobileNumber = null;
    target.otpPin = null;
    target.Tv_resendOtp = null;
    target.Rl_submitOtp = null;

    viewResendOtp.setOnClickListener(null);
    viewResendOtp = null;
    viewSubmitOtp.setOnClickListener(null);
    viewSubmitOtp = null;
  }
}
