/*
 * Fills the update prompt when BaseDialogFragment builds its view. At start the window is sized to
 * four fifths of the screen width, wraps its height and is centred. Every clickable view only
 * reports its id to the owner, which decides what updating or dismissing means.
 */
package com.dratelor.usercenter;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draneto.CloudSee.customer.R;
import com.dratelor.main.AppUpdateAdapter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Offers a new app version. Arguments: "content" (the server's update info as JSON text; its
 * "rlsnote" holds the release note lines split by "&amp;"), "versionName" and "isForceUpdate". A
 * forced update shows only layout_force_update; otherwise tv_update_now and tv_later_on. Their
 * clicks go to the owner's onViewClickListener.
 */
public class AppUpdateDialog extends BaseDialogFragment implements View.OnClickListener {

    @Override
    protected View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.dialog_app_update, null);
    }

    @Override
    protected void initView(View view) {
        // When there are no arguments this falls back to an empty Bundle, so every read below
        // takes its default: not forced, an empty version name and "{}" as content.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        boolean force = args.getBoolean("isForceUpdate", false);

        TextView title = view.findViewById(R.id.tv_title);
        title.setText(getString(R.string.app_update_title, args.getString("versionName", "")));

        // Stays "" when the content is not valid JSON; optString also gives "" when rlsnote is
        // absent.
        String note = "";
        try {
            note = new JSONObject(args.getString("content", "{}")).optString("rlsnote");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RecyclerView notes = view.findViewById(R.id.recycler_view);
        notes.setLayoutManager(new LinearLayoutManager(getActivity()));
        // "".split("&") yields one empty string, so a missing note still gives the adapter one
        // blank item; "a&b" gives two items.
        notes.setAdapter(new AppUpdateAdapter(note.split("&")));

        View forceLayout = view.findViewById(R.id.layout_force_update);
        View normalLayout = view.findViewById(R.id.layout_normal_update);
        forceLayout.setVisibility(force ? View.VISIBLE : View.GONE);
        normalLayout.setVisibility(force ? View.GONE : View.VISIBLE);
        forceLayout.setOnClickListener(this);
        view.findViewById(R.id.tv_update_now).setOnClickListener(this);
        view.findViewById(R.id.tv_later_on).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // With no listener set, clicks do nothing at all; they do not even dismiss the dialog.
        if (mOnViewClickListener != null) {
            mOnViewClickListener.onViewClick(v.getId());
        }
    }

    @Override
    protected int setDialogWidth(DisplayMetrics dm) {
        // Integer arithmetic: a screen 1080 px wide gives 864.
        return 4 * dm.widthPixels / 5;
    }

    @Override
    protected int setDialogHeight(DisplayMetrics dm) {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int setDialogGravity() {
        return Gravity.CENTER;
    }
}
