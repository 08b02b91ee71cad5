/*
 * A form row with title, prompt and value texts whose tappable layout is handed to a
 * SimpleChooseClickListener once setActivity runs. Styled attributes set the value type (time,
 * list, yes/no, category, date) and the initial texts and visibilities. onFinishInflate records
 * originalValue: for type 1 it is ApprovalUtil.today(), for type 5 nowWithPeriod(), for type 3 the
 * first or second amPmNames entry depending on isMorning, and otherwise the attribute text.
 * isInvalid compares the current value with that original, onReset restores defaults per type, and
 * values applied through applyValue pass through commitValue, where an optional listener can
 * reject them.
 */
package com.sydatra.business.approval.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sydatra.R;
import com.sydatra.StyleableIds;
import com.sydatra.business.approval.ApprovalDefine;
import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.activity.ApprovalBaseActivity;

import unnamed.SimpleChooseClickListener;

public class ApprovalSimpleChooseItemView extends ApprovalBaseItemView
{
    
    public static interface ValueChangedListener
    {

        public abstract boolean onValueChanging(String value);

        public abstract void onValueCommitted();
    }

    public static final int TYPE_TIME = 1;		
    public static final int TYPE_LIST = 2;		
    public static final int TYPE_YES_NO = 3;	
    public static final int TYPE_CATEGORY = 4;	
    public static final int TYPE_DATE = 5;		
    public static final String TAG = "ApprovalSimpleChooseItemView";
    public TextView valueText;
    String originalValue;
    public int valueType;
    protected TextView titleText;
    protected String titleString;
    protected int titleVisibility;
    protected String promptString;
    protected int promptVisibility;
    protected String valueString;
    protected int valueVisibility;
    protected View divider;
    protected RelativeLayout chooseLayout;
    public int selectedIndex;
    protected TextView promptText;
    protected boolean showDivider;
    protected boolean adjustDividerMargin;
    private ValueChangedListener valueChangedListener;

    /**
     * A static entry point to the private commitValue, so callers outside the class go through the
     * listener check.
     */
    public static void applyValue(ApprovalSimpleChooseItemView view, String content)
    {
        view.commitValue(content);
    }

    public ApprovalSimpleChooseItemView(Context context)
    {
        super(context);
    }

    public ApprovalSimpleChooseItemView(Context context, AttributeSet attrs)
    {
        this(context, attrs, -1);
    }


    public ApprovalSimpleChooseItemView(Context context, AttributeSet attrs, int purpose)
    {
        super(context, attrs, purpose);
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.styleable.ChooseItemAttrs);
        try
        {
            // The type defaults to 1 when the attribute is absent, which also makes initViews and
            // onFinishInflate fill in today's date.
            valueType = a.getInt(6, 1);
            promptString = a.getString(2);
            promptVisibility = a.getInt(3, View.VISIBLE);
            valueString = a.getString(4);
            valueVisibility = a.getInt(5, View.VISIBLE);
            titleString = a.getString(0);
            titleVisibility = a.getInt(1, View.VISIBLE);
            showDivider = a.getBoolean(7, true);
            adjustDividerMargin = a.getBoolean(8, true);
        }
        finally
        {
            // finally recycles the array even if a read throws.
            a.recycle();
        }
        // initViews runs after the attributes are read because it depends on showDivider and
        // valueType.
        initViews(context);
    }
    private void initViews(Context context)
    {
        LayoutInflater.from(context).inflate(R.layout.approval_simple_choose_item, this, true);
        chooseLayout = (RelativeLayout)findViewById(R.id.choose_layout);
        promptText = (TextView)findViewById(R.id.prompt_text);
        valueText = (TextView)findViewById(R.id.value_text);
        titleText = (TextView)findViewById(R.id.title_text);
        divider = findViewById(R.id.line);
        if(!showDivider)
            divider.setVisibility(View.INVISIBLE);
        // For a view inflated from XML, onFinishInflate runs later and replaces this prompt with
        // promptString.
        if(1 == valueType)
            promptText.setText(ApprovalUtil.today());
        else if(5 == valueType)
            promptText.setText(ApprovalUtil.nowWithPeriod());
        bindContentView();
    }

    @Override
    protected View createContentView()
    {
        return findViewById(R.id.choose_layout);
    }

    @Override
    protected boolean isEditAllowed()
    {
        // Editing is allowed only while the value text is non-empty.
        return getValue() != null && getValue().length() != 0;
    }

    @Override
    public boolean isInvalid()
    {
        String currentValue = getValue();
        // A null value never counts as changed, and the comparison ignores case, so "abc" against
        // an original "ABC" counts as unchanged.
        return currentValue != null && !currentValue.equalsIgnoreCase(originalValue);
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        promptText.setVisibility(promptVisibility);
        promptText.setText(promptString);
        valueText.setVisibility(valueVisibility);
        valueText.setText(valueString);
        // Types 2 and 4 keep the attribute text as the original; types 1, 5 and 3 replace it just
        // below.
        originalValue = valueString;
        if(1 == valueType)
        {
            originalValue = ApprovalUtil.today();
            valueText.setText(originalValue);
        } else
        if(5 == valueType)
        {
            originalValue = ApprovalUtil.nowWithPeriod();
            valueText.setText(originalValue);
        } else
        if(3 == valueType)
        {
            if(ApprovalUtil.isMorning())
            {
                originalValue = ApprovalDefine.amPmNames[0];
                valueText.setText(ApprovalDefine.amPmNames[0]);
            } else
            {
                originalValue = ApprovalDefine.amPmNames[1];
                valueText.setText(ApprovalDefine.amPmNames[1]);
            }
        }
        titleText.setVisibility(titleVisibility);
        titleText.setText(titleString);
    }

    @Override
    public void setActivity(ApprovalBaseActivity activity)
    {
        super.setActivity(activity);
        // The click listener is attached only here, so the row ignores taps until an activity is
        // set.
        chooseLayout.setOnClickListener(new SimpleChooseClickListener(this));
        if(adjustDividerMargin)
        {
            android.widget.RelativeLayout.LayoutParams lp = (android.widget.RelativeLayout.LayoutParams)divider.getLayoutParams();
            // The 15 units are scaled by the activity's scale; a scale of 2.0 gives a 30px left
            // margin.
            lp.leftMargin = (int)(15F * this.activity.getScale());
            divider.setLayoutParams(lp);
            divider.invalidate();
        }
    }

	private void commitValue(String content)
    {
        if(valueChangedListener != null)
        {
            // A false return accepts the value: the text is set and onValueCommitted follows. A
            // true return leaves the text and skips the commit. With no listener the text is
            // always set.
            if(!valueChangedListener.onValueChanging(content))
            {
                valueText.setText(content);
                valueChangedListener.onValueCommitted();
            }
        } else
        {
            valueText.setText(content);
        }
    }

    public void setValueChangedListener(ValueChangedListener listener)
    {
        valueChangedListener = listener;
    }

    public void setValue(String value)
    {
        // Sets the text directly, without the listener check that commitValue applies.
        valueText.setText(value);
    }

    public String getValue()
    {
        return valueText.getText() != null ? valueText.getText().toString() : null;
    }

    public int getSelectedIndex()
    {
        // This class never writes the field, so it stays 0 unless other code sets it.
        return selectedIndex;
    }

    @Override
    public void onReset()
    {
        // originalValue is left unchanged, so after a reset isInvalid still compares against the
        // value captured in onFinishInflate.
        if(1 == valueType)
            valueText.setText(ApprovalUtil.today());
        else if(5 == valueType)
            valueText.setText(ApprovalUtil.nowWithPeriod());
        else if(3 == valueType)
        {
            if(ApprovalUtil.isMorning())
                valueText.setText(ApprovalDefine.amPmNames[0]);
            else
                valueText.setText(ApprovalDefine.amPmNames[1]);
        } else if(2 == valueType)
            valueText.setText(ApprovalDefine.leaveTypeNames[0]);
        else if(4 == valueType)
            valueText.setText(ApprovalDefine.expenseTypeNames[0]);
    }

    @Override
    public void detachActivity()
    {
        // The listener is dropped before the base detach so no further value changes are reported.
        if(valueChangedListener != null)
            valueChangedListener = null;
        super.detachActivity();
    }
}
