/*
 * Callbacks by which the OTP presenter reports the verify and resend results back to the screen.
 */
package com.mibetec.app.otp.view;

public interface IOtpView
{
	void onOtpResponseSuccess(String message, String response);
	void onOtpResponseFailed(String message);

	void onResendResponseSuccess(String message, String response);
	void onResendResponseFailed(String message);
}
