package com.dratelor.play2.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.draneto.CloudSee.play2.R;
import com.dratelor.base.play.IHandlerLikeNotify;
import com.dratelor.encode.encodebean.RemoteRecord;

import java.util.ArrayList;

/**
 * Rows of the remote recordings of a day: start time, kind of recording and a download (or
 * "downloaded") icon. A tap on the icon is handed to the screen as message 4099 with the row in
 * arg1 and the record as obj, through the screen's onNotify (which posts it to its handler).
 */
public class RemoteVideoAdapter extends BaseAdapter {

    /** Message of the playback screens: download the recording of row arg1. */
    private static final int WHAT_REMOTE_DOWNLOAD_FILE = 4099;

    private final Context mContext;
    private final LayoutInflater mInflater;
    private ArrayList<RemoteRecord> mData = new ArrayList<>();

    public RemoteVideoAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setData(ArrayList<RemoteRecord> data) {
        mData = data == null ? new ArrayList<RemoteRecord>() : data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public RemoteRecord getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_play_back_video, parent, false);
        }
        TextView dateTV = (TextView) convertView.findViewById(R.id.tv_videoDate);
        TextView typeTV = (TextView) convertView.findViewById(R.id.tv_videoType);
        ImageView downloadIV = (ImageView) convertView.findViewById(R.id.iv_downLoad);
        View downloadLayout = convertView.findViewById(R.id.layout_downLoad);

        final RemoteRecord record = mData.get(position);
        String start = record.getStartTime();
        dateTV.setText(start == null || start.isEmpty() ? record.getFileDate() : start);
        typeTV.setText(getTypeRes(record.getRecordType()));
        downloadIV.setImageResource(record.isHasDownloaded() ? R.drawable.selector_file_play_video
                : R.drawable.selector_down_video);
        downloadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mContext instanceof IHandlerLikeNotify) {
                    ((IHandlerLikeNotify) mContext).onNotify(WHAT_REMOTE_DOWNLOAD_FILE, position, 0, record);
                }
            }
        });
        return convertView;
    }

    /**
     * Record types are character codes: 'A' alarm, 'D' disconnection, 'I'/'i' intelligent,
     * 'T' timed, 'M' motion, anything else normal.
     */
    private static int getTypeRes(int recordType) {
        switch (recordType) {
            case 'A':
                return R.string.video_alarm;
            case 'D':
                return R.string.video_disconnect;
            case 'I':
            case 'i':
                return R.string.video_intelligent;
            case 'T':
                return R.string.video_time;
            case 'M':
                return R.string.video_motion;
            default:
                return R.string.video_normal;
        }
    }
}
