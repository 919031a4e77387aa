/*
 * Builds a dialog from one push JSON object and lets the caller refill it in place. The
 * constructor inflates the layout, wires the two buttons, sizes the window to four fifths of the
 * screen width and passes the text to update(). update() keeps the last object it was given, which
 * getContent() returns.
 */
package com.dratelor.base.push;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.draneto.CloudSee.common.R;

/**
 * Shows a text push message (fields title, content, time, btn of the push "parm"). The button
 * calls the {@link OnNextClickListener} and closes the dialog; the close button only closes it.
 */
public class JVPushDialog extends Dialog {

    /**
     * Called after the dialog has been dismissed, with the tapped button as the view.
     */
    public interface OnNextClickListener {
        void onNextClicked(View v);
    }

    private final TextView mTitle;
    private final TextView mContentView;
    private final TextView mTime;
    private final Button mNext;
    /**
     * Never null after construction, because update replaces null with an empty object.
     */
    private JSONObject mContent;

    public JVPushDialog(Context context, JSONObject content, final OnNextClickListener listener) {
        super(context, R.style.custom_dialog);
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_push, null);
        mTitle = layout.findViewById(R.id.push_title);
        mContentView = layout.findViewById(R.id.push_content);
        mTime = layout.findViewById(R.id.push_time);
        mNext = layout.findViewById(R.id.push_next);
        mNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the dialog is already closed when the listener runs.
                dismiss();
                if (listener != null) {
                    listener.onNextClicked(v);
                }
            }
        });
        layout.findViewById(R.id.push_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(layout);
        // Example: a screen 1080 pixels wide gives 1080 * 4 / 5 = 864; multiplying before dividing
        // keeps integer rounding to a single step.
        int width = context.getResources().getDisplayMetrics().widthPixels * 4 / 5;
        getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        update(content);
    }

    public JSONObject getContent() {
        return mContent;
    }

    /**
     * Shows another message in the open dialog.
     */
    public void update(JSONObject content) {
        // fastjson's getString returns null for a missing key, so a null or empty object leaves
        // the three text views empty.
        mContent = content == null ? new JSONObject() : content;
        mTitle.setText(mContent.getString("title"));
        mContentView.setText(mContent.getString("content"));
        mTime.setText(mContent.getString("time"));
        String btn = mContent.getString("btn");
        // A missing or empty btn value falls back to the default look label.
        if (btn != null && !btn.isEmpty()) {
            mNext.setText(btn);
        } else {
            mNext.setText(R.string.push_look);
        }
    }
}
