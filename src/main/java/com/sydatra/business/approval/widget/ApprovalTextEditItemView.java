/*
 * Builds a titled text-entry row for an approval form from XML attributes: the attribute
 * constructor reads title, prompt, initial value, hint and several flags, then initView inflates
 * the one-line or multi-line layout and wires the edit field to a text watcher and a focus
 * listener. Callers read the trimmed text through getValue, which isEditAllowed and isInvalid both
 * rely on, and can store a value-changed listener or replace the text. The multi-line layout
 * carries an inner scroll view that can be linked to an outer bounce scroll view. detachActivity
 * drops the listener and scroll-view references before the base class detaches.
 */
package com.sydatra.business.approval.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sydatra.R;
import com.sydatra.StyleableIds;
import com.tencent.mobileqq.widget.BounceScrollView;
import com.tencent.widget.XEditTextEx;

import unnamed.ApprovalHintFocusListener;
import unnamed.ApprovalTextEditWatcher;

public class ApprovalTextEditItemView extends ApprovalBaseItemView {
    static final String TAG = "ApprovalTextEditItemView";

    public static interface onValueChangedListener {
        public void onValueChanged(String value);

        public void onValueCleared();
    }

    public ApprovalTextEditItemView(Context context) {
        super(context);
    }

    public ApprovalTextEditItemView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        // Attributes are read by position in the styleable array: 0 oneLine, 1 title, 2 prompt, 3
        // value, 4 hint, 5 decimalInput, 6 inputMode (default 0), 7 showLine; booleans default to
        // false and missing strings come back null, and the array is recycled in finally even if a
        // read throws.
        TypedArray array = context.obtainStyledAttributes(attrs,
                StyleableIds.styleable.ApprovalTextEditItemView);
        try {
            title = array.getString(1);
            prompt = array.getString(2);
            value = array.getString(3);
            oneLine = array.getBoolean(0, false);
            hint = array.getString(4);
            decimalInput = array.getBoolean(5, false);
            inputMode = array.getInt(6, 0);
            showLine = array.getBoolean(7, false);
        } finally {
            array.recycle();
        }
        // initView depends on the fields just read, so it must follow the attribute reads; the
        // Context-only constructor skips both and leaves editText and the other views unset.
        this.initView(context);
    }

    public ApprovalTextEditItemView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * Field initializers run right after the super call and before the rest of the constructor
     * body, so textWatcher already exists when initView registers it.
     */
    TextWatcher textWatcher = new ApprovalTextEditWatcher(this);

    public View getEditText() {
        return editText;
    }

    @Override
    protected boolean isEditAllowed() {
        // True only when the trimmed text is non-empty; whitespace-only input such as "   " trims
        // to "" and counts as empty.
        if (null == getValue() || getValue().length() == 0) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public boolean isInvalid() {
        // Same test as isEditAllowed: true exactly when the trimmed text has at least one
        // character.
        if (null == getValue() || getValue().length() <= 0) {
            return false;
        }
        return true;
    }

    private void initView(Context context) {
        if (oneLine) {
            LayoutInflater.from(context).inflate(R.layout.approval_text_edit_oneline_item, this, true);
        } else {
            LayoutInflater.from(context).inflate(R.layout.approval_text_edit_item, this, true);
        }

        titleView = (TextView) findView(R.id.title_text);
        promptView = (TextView) findView(R.id.prompt_text);
        editText = (XEditTextEx) findView(R.id.editvalue);
        lineView = findView(R.id.line);
        titleView.setText(title);
        promptView.setText(prompt);
        editText.setHintTextColor(context.getResources().getColor(
                R.color.appro_text1_color));
        editText.setHint(hint);
        editText.setText(value);
        editText.addTextChangedListener(textWatcher);
        // Only the multi-line layout has the inner scroll view; for one-line rows innerScrollView
        // stays null, which setParentScrollView checks before forwarding.
        if(!oneLine) {
            innerScrollView = (ApprovalInnerScrollView) findView(R.id.sc_edit);
        }

        editText.setOnFocusChangeListener(new ApprovalHintFocusListener(this));
        if (decimalInput) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
        if (showLine) {
            lineView.setVisibility(VISIBLE);
        }

        bindContentView();

        editText.clearFocus();
    }

    @Override
    protected View createContentView() {
        return findViewById(R.id.content);
    }

    @Override
    public void onReset() {
        // Clears the text and reapplies the attribute hint; afterwards getValue returns an empty
        // string.
        editText.setText("");
        editText.setHint(hint);
    }

    public long timestamp;

    public void setValueChangedListener(onValueChangedListener l) {
        valueChangedListener = l;
    }

    public String getValue() {
        // Surrounding whitespace is trimmed, so "  42 " yields "42"; editText must already be
        // assigned by initView.
        return editText.getText() == null ? null : editText.getText()
                .toString().trim();
    }

    public void setValue(String value) {
        editText.setText(value);
    }

    public String hint;
    public int inputMode;
    boolean showLine;
    public onValueChangedListener valueChangedListener;
    public boolean decimalInput;
    public XEditTextEx editText;
    int index;
    View lineView;
    protected String title;
    protected String prompt;
    protected String value;
    protected boolean oneLine;
    protected TextView titleView;
    protected TextView promptView;
    ApprovalInnerScrollView innerScrollView;
    public void setParentScrollView(BounceScrollView scrollView){
        if(innerScrollView != null) {
            innerScrollView.setParentScrollView(scrollView);
        }
    }
    public void setRightGravity(){
        // The cast requires the edit field to sit in a RelativeLayout; the right margin is 5 times
        // activity.getScale(), so a scale of 2.0 gives 10 px, with the int cast truncating
        // fractions.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)editText.getLayoutParams();
        lp.rightMargin = (int)(5.0F * activity.getScale());
        editText.setLayoutParams(lp);
        editText.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        editText.invalidate();
    }
    @Override
    public void detachActivity() {
        // References are dropped before the base detach; a later setParentScrollView call then
        // does nothing.
        valueChangedListener = null;
        innerScrollView = null;
        super.detachActivity();
    }

}
