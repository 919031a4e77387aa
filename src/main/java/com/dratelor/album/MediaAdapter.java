package com.dratelor.album;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.draneto.CloudSee.customer.R;
import com.dratelor.bean.Filebean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Grid of one album folder: a thumbnail per file (pictures and the first frame of videos), a
 * video mark, and a choice mark while the files are being selected.
 */
public class MediaAdapter extends BaseAdapter {

    private final Activity mActivity;
    private final LayoutInflater mInflater;

    public List<Filebean> dataList = new ArrayList<Filebean>();

    private boolean loadImg = true;

    /** true: browsing (a tap opens the file); false: selecting (the choice marks show). */
    private boolean isdelect = true;

    public MediaAdapter(Activity activity) {
        mActivity = activity;
        mInflater = LayoutInflater.from(activity);
    }

    /**
     * @param media the album page's kind of files; the cells look the same for every kind
     * @param page  the album page the grid is on; the cells look the same on every page
     */
    public void setData(ArrayList<Filebean> list, String media, boolean loadImg, boolean isdelect, int page) {
        dataList = list != null ? list : new ArrayList<Filebean>();
        this.loadImg = loadImg;
        this.isdelect = isdelect;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.mediafile_item, parent, false);
            holder = new ViewHolder();
            holder.thumb = (ImageView) convertView.findViewById(R.id.media_thumb);
            holder.video = (TextView) convertView.findViewById(R.id.media_video);
            holder.select = (ImageView) convertView.findViewById(R.id.media_select);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Filebean file = dataList.get(position);
        // While loading is off (e.g. during a fling) only the placeholder is shown.
        if (loadImg) {
            Glide.with(mActivity).load(new File(file.getFilepath()))
                    .apply(new RequestOptions().centerCrop().placeholder(R.drawable.ic_album_default))
                    .into(holder.thumb);
        } else {
            holder.thumb.setImageResource(R.drawable.ic_album_default);
        }
        holder.video.setVisibility(file.isVideo() ? View.VISIBLE : View.GONE);
        holder.select.setVisibility(isdelect ? View.GONE : View.VISIBLE);
        holder.select.setSelected(file.isSelect());
        return convertView;
    }

    static class ViewHolder {
        ImageView thumb;
        TextView video;
        ImageView select;
    }
}
