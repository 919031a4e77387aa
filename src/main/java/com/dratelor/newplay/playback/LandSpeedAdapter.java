/*
 * Binds each SpeedBean row: its label goes into R.id.tv_speed, coloured multi_select_txt when
 * selected and white otherwise.
 */
package com.dratelor.newplay.playback;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratelor.newplay.R;

import java.util.List;

/**
 * The playback speed list of the landscape player: the chosen speed in the highlight colour.
 */
public class LandSpeedAdapter extends BaseQuickAdapter<SpeedBean, BaseViewHolder> {

    public LandSpeedAdapter(int layoutResId, List<SpeedBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpeedBean item) {
        TextView tvSpeed = helper.getView(R.id.tv_speed);
        tvSpeed.setText(item.getName());
        // The colour is set on every bind because rows are recycled, and a reused row would
        // otherwise keep the previous item's colour.
        tvSpeed.setTextColor(mContext.getResources().getColor(
                item.isSelected() ? R.color.multi_select_txt : R.color.white));
    }
}
