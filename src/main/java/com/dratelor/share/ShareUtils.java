/*
 * Turns a ShareData into a plain-text send intent and opens the system chooser on the activity
 * given at construction. The body joins the description and the link, and leaves out either one
 * when it is null or empty.
 */
package com.dratelor.share;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.draneto.CloudSee.customer.R;
import com.dratelor.share.bean.ShareData;

/**
 * Shares a page as text (title as subject, description and link as body) through the system
 * chooser.
 */
public class ShareUtils {

    private final Activity mActivity;

    public ShareUtils(Activity activity) {
        mActivity = activity;
    }

    public void show(ShareData data) {
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(data.getDesc())) {
            text.append(data.getDesc());
        }
        if (!TextUtils.isEmpty(data.getLink())) {
            // The newline goes in only between two parts. Desc "Hi" with link "L" gives "Hi\nL"; a
            // link alone gives just "L"; if both are missing the body is "".
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(data.getLink());
        }

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, data.getTitle());
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        mActivity.startActivity(Intent.createChooser(intent, mActivity.getString(R.string.share)));
    }
}
