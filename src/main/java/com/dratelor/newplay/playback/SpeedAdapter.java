/*
 * Shows each playback speed option's name in a list row. The option whose bean reports itself
 * selected gets the highlight colour, and the rest are white.
 */
package com.dratelor.newplay.playback;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratelor.newplay.R;

import java.util.List;

public class SpeedAdapter extends BaseQuickAdapter<SpeedBean, BaseViewHolder> {
    private int layoutResId;

    public SpeedAdapter(int layoutResId, List<SpeedBean> data) {
        super(layoutResId, data);
        this.layoutResId = layoutResId;
    }

    public SpeedAdapter(List<SpeedBean> data) {
        super(data);
    }

    public SpeedAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpeedBean item) {
            TextView tv_speed = helper.getView(R.id.tv_speed);
            tv_speed.setText(item.getName());
            // Selection comes only from the bean. To move the highlight, the caller must change
            // isSelected on the items and refresh the adapter. Both colours are set because a
            // recycled row would otherwise keep the old colour.
            if(item.isSelected()){
                tv_speed.setTextColor(mContext.getResources().getColor(R.color.multi_select_txt));
            }else{
                tv_speed.setTextColor(mContext.getResources().getColor(R.color.white));
            }
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }
}
