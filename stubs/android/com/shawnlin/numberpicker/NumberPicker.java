// Stand-in for com.shawnlin.numberpicker.NumberPicker (ShawnLin013 NumberPicker), which no registry here serves. A
// small picker of its own with the members the app calls.
package com.shawnlin.numberpicker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * A vertical picker of a whole number from 1 to its maximum. It shows the value with its smaller neighbour above
 * and its larger one below; a tap on the upper half picks the smaller one, on the lower half the larger one, and
 * only such a pick tells the listener. setValue keeps the value within the range.
 */
public class NumberPicker extends TextView {
    /** The lowest value; the app keeps the library's default. */
    private static final int MIN_VALUE = 1;
    private int maxValue = 100;
    private int value = MIN_VALUE;
    private OnValueChangeListener onValueChangeListener;

    public NumberPicker(Context context) {
        this(context, null);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        showValue();
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        setValue(value);
    }

    public void setValue(int value) {
        this.value = Math.max(MIN_VALUE, Math.min(value, maxValue));
        showValue();
    }

    public int getValue() {
        return value;
    }

    public void setOnValueChangedListener(OnValueChangeListener onValueChangeListener) {
        this.onValueChangeListener = onValueChangeListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            performClick();
            int oldValue = value;
            setValue(event.getY() < getHeight() / 2f ? value - 1 : value + 1);
            if (value != oldValue && onValueChangeListener != null) {
                onValueChangeListener.onValueChange(this, oldValue, value);
            }
        }
        return true;
    }

    /**
     * Three lines: the smaller neighbour, the value in bold and larger, the larger neighbour (blank at the ends).
     */
    private void showValue() {
        SpannableStringBuilder text = new SpannableStringBuilder();
        appendNeighbour(text, value > MIN_VALUE ? String.valueOf(value - 1) : " ");
        text.append('\n');
        int start = text.length();
        text.append(String.valueOf(value));
        text.setSpan(new StyleSpan(Typeface.BOLD), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new RelativeSizeSpan(1.4f), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.append('\n');
        appendNeighbour(text, value < maxValue ? String.valueOf(value + 1) : " ");
        setText(text);
    }

    private static void appendNeighbour(SpannableStringBuilder text, String neighbour) {
        int start = text.length();
        text.append(neighbour);
        text.setSpan(new ForegroundColorSpan(Color.GRAY), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Told when the user picks another value.
     */
    public interface OnValueChangeListener {
        void onValueChange(NumberPicker picker, int oldVal, int newVal);
    }
}
