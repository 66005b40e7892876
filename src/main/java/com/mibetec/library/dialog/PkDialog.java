/*
 * Wraps an Android Dialog built from custom_pk_dialog. The constructor sets up the window and
 * finds the five views once, the setters fill them, and show and dismiss pass through to the
 * dialog. Callers set text, image and listeners before show.
 */
package com.mibetec.library.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mibetec.R;

/**
 * Alert with an image, a title, a message, a positive button and an optional negative button.
 * It is closed only through its buttons, whose listeners dismiss it.
 */
public class PkDialog {

    private final Dialog mDialog;
    private final ImageView Iv_alert;
    private final TextView Tv_title;
    private final TextView Tv_message;
    private final Button Bt_positive;
    private final Button Bt_negative;

    public PkDialog(Context context) {
        mDialog = new Dialog(context);
        // Requested before setContentView, as Android requires for window features, so the dialog
        // has no default title bar.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.custom_pk_dialog);
        // The transparent window background lets the layout's own background show. The width is
        // set after the content so the dialog spans the screen width.
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Back presses and outside taps don't close it.
        mDialog.setCancelable(false);
        Iv_alert = (ImageView) mDialog.findViewById(R.id.pkDialog_alert_imageView);
        Tv_title = (TextView) mDialog.findViewById(R.id.pkDialog_title_textView);
        Tv_message = (TextView) mDialog.findViewById(R.id.pkDialog_message_textView);
        Bt_positive = (Button) mDialog.findViewById(R.id.pkDialog_positive_button);
        Bt_negative = (Button) mDialog.findViewById(R.id.pkDialog_negative_button);
    }

    public void setDialogTitle(String title) {
        Tv_title.setText(title);
    }

    public void setDialogMessage(String message) {
        Tv_message.setText(message);
    }

    public void setAlertImage(int drawableRes) {
        Iv_alert.setImageResource(drawableRes);
    }

    public void setPositiveButton(String text, View.OnClickListener listener) {
        Bt_positive.setText(text);
        // Replaces any earlier listener; the button does not dismiss the dialog unless the
        // listener calls dismiss.
        Bt_positive.setOnClickListener(listener);
    }

    /**
     * The negative button shows only once this is called.
     */
    public void setNegativeButton(String text, View.OnClickListener listener) {
        Bt_negative.setText(text);
        Bt_negative.setOnClickListener(listener);
        Bt_negative.setVisibility(View.VISIBLE);
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
