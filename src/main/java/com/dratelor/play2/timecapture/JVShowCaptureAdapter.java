/*
 * Backs a grid of ImageFile entries, one row each. A row shows a down-sampled decode of the file's
 * local copy or a placeholder, its display name, a progress spinner if it is the row marked as
 * downloading, and in edit mode a check box. Check states live in a boolean array parallel to the
 * list, changed by showCheckBox, selectAll and the boxes themselves. Callers set the downloading
 * row with setCurrentDownIndex and must then call notifyDataSetChanged, since that setter does not
 * refresh the grid.
 */
package com.dratelor.play2.timecapture;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.draneto.CloudSee.play2.R;
import com.dratelor.play2.bean.ImageFile;

import java.io.File;
import java.util.ArrayList;

/**
 * Grid of the snapshots of a day: the downloaded picture (or a placeholder while it is still on
 * the device), its time, a spinner on the one being downloaded and, in edit mode, a check box.
 */
public class JVShowCaptureAdapter extends BaseAdapter {

    private final LayoutInflater mInflater;
    private final ArrayList<ImageFile> mFiles;
    /**
     * Sized once from the list at construction; entries added to the list later have no slot here.
     */
    private final boolean[] mChecked;
    private boolean mShowCheckBox;
    private int mCurrentDownIndex = -1;

    /**
     * indexOfChannel and devNum tell the device the snapshots come from.
     */
    public JVShowCaptureAdapter(Activity activity, ArrayList<ImageFile> files, int indexOfChannel,
                                String devNum) {
        mInflater = LayoutInflater.from(activity);
        // A null list becomes an empty one, so getCount and the check array work with size 0.
        mFiles = files == null ? new ArrayList<ImageFile>() : files;
        mChecked = new boolean[mFiles.size()];
    }

    /** Edit mode on or off; leaving it clears the checks. */
    public void showCheckBox(boolean show) {
        mShowCheckBox = show;
        if (!show) {
            selectAll(false);
        }
        notifyDataSetChanged();
    }

    /** True in edit mode. */
    public boolean getCheckBoxState() {
        return mShowCheckBox;
    }

    public void selectAll(boolean select) {
        for (int i = 0; i < mChecked.length; i++) {
            mChecked[i] = select;
        }
        notifyDataSetChanged();
    }

    /** The file being downloaded, -1 for none. */
    public void setCurrentDownIndex(int index) {
        mCurrentDownIndex = index;
    }

    @Override
    public int getCount() {
        return mFiles.size();
    }

    @Override
    public Object getItem(int position) {
        return mFiles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_show_capture, parent, false);
        }
        ImageFile file = mFiles.get(position);
        ImageView image = (ImageView) convertView.findViewById(R.id.show_capture_image);
        Bitmap bitmap = null;
        // The row being downloaded is never decoded, so it shows the placeholder even if its file
        // already exists.
        if (position != mCurrentDownIndex && file.getFileLocalPath() != null
                && new File(file.getFileLocalPath()).exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // An inSampleSize of 4 decodes a quarter of the width and height: a 1920x1080 snapshot
            // becomes 480x270, one sixteenth of the pixels.
            options.inSampleSize = 4;
            bitmap = BitmapFactory.decodeFile(file.getFileLocalPath(), options);
        }
        if (bitmap != null) {
            image.setImageBitmap(bitmap);
        } else {
            // Also reached when decoding fails and returns null.
            image.setImageResource(R.drawable.bg_show_capture_default);
        }
        ((TextView) convertView.findViewById(R.id.show_capture_time)).setText(file.getShowName());
        ((ProgressBar) convertView.findViewById(R.id.show_capture_progress))
                .setVisibility(position == mCurrentDownIndex ? View.VISIBLE : View.GONE);

        CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.show_capture_check);
        // The recycled view's old listener is removed first; otherwise setChecked below would
        // write this row's state into the row the view showed before.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setVisibility(mShowCheckBox ? View.VISIBLE : View.GONE);
        // Rows beyond the array show as unchecked.
        checkBox.setChecked(position < mChecked.length && mChecked[position]);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (position < mChecked.length) {
                    mChecked[position] = isChecked;
                }
            }
        });
        return convertView;
    }
}
