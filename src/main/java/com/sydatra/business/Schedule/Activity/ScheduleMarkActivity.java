/*
 * Lets the user edit a schedule's note. The note from the "schedule_mark" extra fills the text
 * field, and leaving through either back path returns the trimmed text under
 * "schedule_mark_content_result" with result -1. The save button runs MarkSaveClickListener, which
 * can store a note through setMarkContent.
 */
package com.sydatra.business.Schedule.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sydatra.activity.DingdongBaseActivity;

import unnamed.MarkSaveClickListener;

public class ScheduleMarkActivity extends DingdongBaseActivity {
    public EditText markEditText;
    /**
     * Overwritten in onCreate by the extra, which is null when the caller passed none; leaving
     * replaces it with the field's text.
     */
    private String markContent = "";
    private View.OnClickListener headerClickListener;

    public ScheduleMarkActivity() {
        headerClickListener = new MarkSaveClickListener(this);
    }

    // Used by the save click listener.
    public static String setMarkContent(ScheduleMarkActivity activity, String markContent) {
        activity.markContent = markContent;
        return markContent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(2130905132);
        markEditText = (EditText) super.findView(2131363226);
        markContent = getIntent().getStringExtra("schedule_mark");
        // A null or empty extra leaves the field as the layout defines it.
        if ((markContent != null) && (!markContent.equals(""))) {
            markEditText.setText(markContent);
        }
        TextView save_tv = (TextView) findViewById(2131362960);
        if (save_tv != null) {
            save_tv.setText(2131561760);
            save_tv.setVisibility(View.VISIBLE);
            save_tv.setOnClickListener(headerClickListener);
        }
        super.setTitle(2131559236);
        super.setLeftButtonText(2131559238);
    }

    @Override
    public boolean handleBack() {
        // Leaving always reports success with the current text, even when it is unchanged or
        // empty; handleBack and onBackPressed run the same steps, so both exits give the same
        // result.
        markContent = markEditText.getText().toString().trim();
        Intent intent = new Intent();
        intent.putExtra("schedule_mark_content_result", markContent);
        setResult(-1, intent);
        finish();
        return false;
    }

    @Override
    public void onBackPressed() {
        markContent = markEditText.getText().toString().trim();
        Intent intent = new Intent();
        intent.putExtra("schedule_mark_content_result", markContent);
        setResult(-1, intent);
        finish();
    }

}
