package com.sydatra;

/**
 * The attribute arrays read by index in the approval widgets. Each array is the generated
 * styleable of res/values/attrs.xml, so its indices follow the declaration order there.
 */
public final class StyleableIds {

    public static final class styleable {
        /** 0 title, 1 titleVisibility, 2 prompt, 3 promptVisibility, 4 value, 5 valueVisibility,
         *  6 valueType, 7 showDivider, 8 adjustDividerMargin. */
        public static final int[] ChooseItemAttrs = R.styleable.ChooseItemAttrs;
        /** 0 oneLine, 1 editTitle, 2 editPrompt, 3 editValue, 4 editHint, 5 decimalInput,
         *  6 inputMode, 7 showLine. */
        public static final int[] ApprovalTextEditItemView = R.styleable.ApprovalTextEditItemView;
        /** 0 wrapContent. */
        public static final int[] ListViewAttrs = R.styleable.ListViewAttrs;
    }
}
