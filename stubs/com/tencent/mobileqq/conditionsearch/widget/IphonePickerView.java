// Plain stand-in for the host messenger's class of this name: a row of wheel columns
// (android NumberPickers). The PickerViewAdapter gives the columns, their rows and the row texts;
// the IphonePickListener is told the column and row the user picks.
package com.tencent.mobileqq.conditionsearch.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

public class IphonePickerView extends LinearLayout {

    /** Columns, rows and texts; the short names forward to the descriptive ones by default. */
    public interface PickerViewAdapter {
        default int a() {
            return getColumnCount();
        }

        default int getColumnCount() {
            return 0;
        }

        default int a(int column) {
            return getRowCount(column);
        }

        default int getRowCount(int column) {
            return 0;
        }

        default String a_2(int column, int row) {
            return getText(column, row);
        }

        default String getText(int column, int row) {
            return "";
        }
    }

    public interface IphonePickListener {
        default void a(int column, int row) {
            onItemSelected(column, row);
        }

        default void onItemSelected(int column, int row) {
        }
    }

    private PickerViewAdapter adapter;
    private IphonePickListener pickListener;

    public IphonePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Builds one wheel per adapter column. */
    public void a(PickerViewAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        setOrientation(HORIZONTAL);
        for (int column = 0; column < adapter.a(); column++) {
            NumberPicker wheel = new NumberPicker(getContext());
            wheel.setWrapSelectorWheel(false);
            wheel.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
            wheel.setOnValueChangedListener(new WheelChange(this, column));
            addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            updateColumn(column);
        }
    }

    public void setPickListener(IphonePickListener l) {
        pickListener = l;
    }

    /** Reloads a column's rows from the adapter, keeping the selection where it still fits. */
    public void updateColumn(int column) {
        NumberPicker wheel = (NumberPicker) getChildAt(column);
        int rows = adapter.a(column);
        String[] texts = new String[Math.max(rows, 1)];
        texts[0] = "";
        for (int row = 0; row < rows; row++) {
            texts[row] = adapter.a_2(column, row);
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
    }

    public void refreshColumn(int column) {
        updateColumn(column);
    }

    public void setSelection(int column, int row) {
        ((NumberPicker) getChildAt(column)).setValue(row);
    }

    public int getSelection(int column) {
        return ((NumberPicker) getChildAt(column)).getValue();
    }

    public int a(int column) {
        return getSelection(column);
    }

    static class WheelChange implements NumberPicker.OnValueChangeListener {
        final IphonePickerView view;
        final int column;

        WheelChange(IphonePickerView view, int column) {
            this.view = view;
            this.column = column;
        }

        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            if (view.pickListener != null) {
                view.pickListener.a(column, newVal);
            }
        }
    }
}
