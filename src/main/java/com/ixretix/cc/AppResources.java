package com.ixretix.cc;

/**
 * Attribute arrays of the app's custom views, for obtainStyledAttributes. The readers index them
 * in the order given here.
 */
public final class AppResources {

    public static final class StyleableAttrs {
        public static final int[] ContactButton = {R.attr.showFullText};
        public static final int[] IndicatorView = {R.attr.count, R.attr.selectIndex, R.attr.spacing,
                R.attr.dotSize, R.attr.selectedDrawable, R.attr.normalDrawable};
        public static final int[] MonetaryEditText = {R.attr.maxValue, R.attr.minValue, R.attr.decimalDigits};
        public static final int[] TypeChoiceView = {R.attr.types, R.attr.title, R.attr.choices,
                R.attr.dialogTitle, R.attr.hint, R.attr.showDefault};
    }
}
