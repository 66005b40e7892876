/*
 * Draws four digit boxes over a full-size EditText that receives taps and typing. A TextWatcher
 * calls showDigits after each change, which copies the first four characters into the boxes and
 * accents the next empty one. onMeasure and onLayout size and place the boxes in a fixed row of
 * 48dp boxes with 12dp gaps.
 */
package com.mibetec.library.otpview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mibetec.R;

/**
 * Four-digit code entry: an EditText spread under the boxes takes the input, and four boxes show
 * the digits, the box for the next digit accented.
 */
public class PinEntryView extends ViewGroup {

    private static final int DIGITS = 4;

    private final EditText Et_pin;
    private final TextView[] Tv_digits;

    public PinEntryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaching to this view group adds the layout's children here, so the findViewById calls
        // below find them.
        LayoutInflater.from(context).inflate(R.layout.pin_entry_view, this, true);
        Et_pin = (EditText) findViewById(R.id.pinEntry_editText);
        Tv_digits = new TextView[]{
                (TextView) findViewById(R.id.pinEntry_digit1_textView),
                (TextView) findViewById(R.id.pinEntry_digit2_textView),
                (TextView) findViewById(R.id.pinEntry_digit3_textView),
                (TextView) findViewById(R.id.pinEntry_digit4_textView)};
        Et_pin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showDigits();
            }
        });
        // Run once so the first box is accented before any input.
        showDigits();
    }

    public Editable getText() {
        return Et_pin.getText();
    }

    public void clearText() {
        Et_pin.setText("");
    }

    private void showDigits() {
        Editable text = Et_pin.getText();
        for (int i = 0; i < DIGITS; i++) {
            // For text "12", the boxes read "1", "2", "", "" and box index 2 is selected. With
            // four characters no box is selected, and characters past the fourth appear in no box.
            Tv_digits[i].setText(i < text.length() ? String.valueOf(text.charAt(i)) : "");
            Tv_digits[i].setSelected(i == text.length());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int box = dp(48);
        // The wanted width is 4 × 48 + 3 × 12 = 228dp plus padding, for example 456px at density 2
        // before padding; resolveSize then fits it to the parent's spec.
        int width = resolveSize(DIGITS * box + (DIGITS - 1) * dp(12) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(box + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        for (TextView digit : Tv_digits) {
            digit.measure(MeasureSpec.makeMeasureSpec(box, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(box, MeasureSpec.EXACTLY));
        }
        Et_pin.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    /**
     * The boxes sit centred in a row; the EditText fills the view, so a tap anywhere reaches it.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int box = dp(48);
        int gap = dp(12);
        // Centring uses the full width and height and ignores padding. At density 2 in a
        // 500px-wide view, left = (500 - 384 - 72) / 2 = 22px.
        int left = (r - l - DIGITS * box - (DIGITS - 1) * gap) / 2;
        int top = (b - t - box) / 2;
        Et_pin.layout(0, 0, r - l, b - t);
        for (int i = 0; i < DIGITS; i++) {
            Tv_digits[i].layout(left + i * (box + gap), top, left + i * (box + gap) + box, top + box);
        }
    }

    private int dp(int value) {
        // The cast truncates, so fractional pixel sizes round down.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
