/*
 * Fills each row of a playback list with a remote record's start time, a label for its record
 * type, and a download or play icon. Taps on the row's download area go to a listener set through
 * setItemViewClickListener. The base adapter calls convert once for each row it binds. The
 * listener is read only when a tap happens, so it can be attached after the adapter is created.
 */
package com.dratelor.newplay.playback;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratelor.encode.encodebean.RemoteRecord;
import com.dratelor.newplay.R;

import java.util.List;

public class PlayBackVideoListAdapter extends BaseQuickAdapter<RemoteRecord, BaseViewHolder> {
    /**
     * May be null, in which case download-area taps are dropped by the null check in the click
     * handler.
     */
    private BaseDialogFragment.OnListItemViewClickListener listener;
    private int layoutResId;

    public PlayBackVideoListAdapter(int layoutResId, List<RemoteRecord> data) {
        super(layoutResId, data);
        this.layoutResId = layoutResId;
    }

    public void setItemViewClickListener(BaseDialogFragment.OnListItemViewClickListener listener) {
        this.listener = listener;
    }

    public PlayBackVideoListAdapter(List<RemoteRecord> data) {
        super(data);
    }

    public PlayBackVideoListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, RemoteRecord item) {
            TextView tv_videoDate = helper.getView(R.id.tv_videoDate);
            TextView tv_videoType = helper.getView(R.id.tv_videoType);
            ImageView iv_downLoad = helper.getView(R.id.iv_downLoad);
            final LinearLayout layout_downLoad = helper.getView(R.id.layout_downLoad);
            tv_videoDate.setText(item.getStartTime());
            // Record types are character codes: 'A', 'D', 'I', 'T', 'i', 'M', 'N'
            int recordType = item.getRecordType();
            // The nested conditional checks the codes one by one. Both 73 and 105 give the
            // intelligent label. 78 and any code not listed fall through to the normal label, so
            // an unknown type still shows text instead of an empty field.
            tv_videoType.setText(recordType == 65 ? mContext.getResources().getString(com.draneto.CloudSee.play2.R.string.video_alarm):
                    recordType == 68 ? mContext.getResources().getString(com.draneto.CloudSee.play2.R.string.video_disconnect):
                            recordType == 73 ? mContext.getResources().getString(com.draneto.CloudSee.play2.R.string.video_intelligent) :
                                    recordType == 84 ? mContext.getResources().getString(com.draneto.CloudSee.play2.R.string.video_time) :
                                            recordType == 105 ? mContext.getResources().getString(com.draneto.CloudSee.play2.R.string.video_intelligent) :
                                                    recordType == 77 ? mContext.getResources().getString(com.draneto.CloudSee.play2.R.string.video_motion) :
                                                            recordType == 78 ? mContext.getResources().getString(com.draneto.CloudSee.play2.R.string.video_normal) :
                                                                    mContext.getResources().getString(com.draneto.CloudSee.play2.R.string.video_normal));
            // Both branches set an image because rows are recycled. Setting only one case would
            // leave a reused row showing the previous record's icon.
            if(item.isHasDownloaded()){
                iv_downLoad.setImageResource(R.drawable.selector_file_play_video);
            }else{
                iv_downLoad.setImageResource(com.draneto.CloudSee.play2.R.drawable.selector_down_video);
            }
            // A fresh click listener is attached on every bind, replacing the one left from the
            // row's previous item.
            layout_downLoad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        // The position is read from the holder at click time rather than captured
                        // during bind, so it follows items that moved after binding. It can be -1
                        // if the row has already been detached. The id sent is the icon's, even
                        // though the click was on its enclosing layout.
                        listener.onListItemViewClick(R.id.iv_downLoad, helper.getAdapterPosition());
                    }
                }
            });
    }
}
