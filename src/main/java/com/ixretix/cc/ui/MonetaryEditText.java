/*
 * A text field for decimal amounts that rejects edits breaking its limits. The limits come from
 * XML attributes: maxValue defaults to "999999.99", minValue to "0", and decimal digits to 1. On
 * every text change, a leading "." becomes "0.". Text with too many decimal places, or outside the
 * range, is replaced by the last accepted text, and the cursor moves to the end.
 */
package com.ixretix.cc.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.widget.EditText;

import com.ixretix.cc.R;

/**    
 * 类名称：MonetaryEditText    
 * 类描述：小数相关EdiText控件
 */
public class MonetaryEditText extends EditText {

    // 小数位
    private int decimalDigits = 1;
    private String maxValue;
    private String minValue;
    /**
     * The last text that passed every check. It is restored when a change breaks a limit.
     */
    private String lastText;

    public MonetaryEditText(Context context) {
        super(context);
    }

    public MonetaryEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public MonetaryEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MonetaryEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.MonetaryEditText);
        // Max, min and decimal digits are read at their R.styleable.MonetaryEditText_* indices.
        maxValue = typedArray.getString(R.styleable.MonetaryEditText_maxValue);
        minValue = typedArray.getString(R.styleable.MonetaryEditText_minValue);
        if (TextUtils.isEmpty(maxValue)) {
            maxValue = "999999.99";
        }
        if (TextUtils.isEmpty(minValue)) {
            minValue = "0";
        }
        decimalDigits = typedArray.getInt(R.styleable.MonetaryEditText_decimalDigits, 1);

        // Accepts digits and a decimal point but no sign, so negative input cannot be typed.
        this.setKeyListener(DigitsKeyListener.getInstance(false, true));
        typedArray.recycle();
    }

    private boolean isGreaterThanMax(String number) {
        // Both values are parsed as doubles on every call from the stored strings.
        return Double.parseDouble(number) > Double.parseDouble(maxValue);
    }

    private boolean isLessThanMin(String number) {
        return Double.parseDouble(number) < Double.parseDouble(minValue);
    }


    private boolean exceedsDecimalDigits(String value) {
        // For "12.345" the parts are "12" and "345", which is 3 decimals and exceeds a limit of 2.
        // For "12." split drops the trailing empty part, so the text passes.
        String[] values = value.split("\\.");

        return values.length > 1 && values[1].length() > decimalDigits;
    }

    //此方法将会在内容发生变换的时候由系统自动回调，监听回调。
    @Override
    protected void onTextChanged(CharSequence s, int start, int before, int count) {

        super.onTextChanged(s, start, before, count);


        //当输入的第一个数字为"."的时候,自动补全为"0."
        if (TextUtils.isEmpty(s)) {
            lastText = s.toString();
        } else {
            char firstCh = s.toString().toCharArray()[0];

            if (firstCh == '.') {
                // This setText re-enters onTextChanged with "0.", which is checked and stored as
                // lastText before control returns here.
                setText("0" + s.toString());
                //当出现小数点位数超过设定位数，数值大于最大值，或数值小于最小值时，恢复为上次的内容
            } else if (exceedsDecimalDigits(s.toString()) || isGreaterThanMax(s.toString()) || isLessThanMin(s.toString())) {
                // With max 100 and 1 decimal digit, typing "5" after "100." gives "100.5", which
                // is above 100, so the field reverts to "100.". Restoring also re-enters this
                // method, and the earlier text passes again.
                setText(lastText);

            }
            lastText = getText().toString();
            // The cursor moves to the end after every non-empty change, because the text may have
            // been replaced.
            setSelection(lastText.length());
        }
    }
}
