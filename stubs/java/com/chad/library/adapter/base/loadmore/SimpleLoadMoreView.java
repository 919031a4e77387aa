/* Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served): the "load more" row at the end of a
 * list, a line of text that tells whether more rows are loading or none are left. */
package com.chad.library.adapter.base.loadmore;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class SimpleLoadMoreView {
    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_END = 4;

    private int status = STATUS_DEFAULT;

    public int getLoadMoreStatus() {
        return status;
    }

    public void setLoadMoreStatus(int status) {
        this.status = status;
    }

    public View createView(Context context) {
        TextView view = new TextView(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(0, padding, 0, padding);
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /** Shows the current status on a row made by createView. */
    public void convert(View view) {
        TextView text = (TextView) view;
        if (status == STATUS_LOADING) {
            text.setText("Loading...");
        } else if (status == STATUS_END) {
            text.setText("No more data");
        } else {
            text.setText("");
        }
    }
}
