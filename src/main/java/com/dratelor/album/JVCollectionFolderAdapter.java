/*
 * Shows a list whose rows are the keys of a map, each with a nested grid of that key's files.
 * setData copies the keys into timeList, and getView puts a key in the row header and binds a new
 * MediaAdapter over the key's file list. Tapping a grid cell does one of two things. When isdelect
 * is false it toggles the cell's selection and updates the static counter in
 * JVAlbumCollectionFragment. When isdelect is true it opens the file in the video player or the
 * image viewer. getCount returns zero until setData has filled timeList.
 */
package com.dratelor.album;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draneto.CloudSee.customer.R;
import com.dratelor.base.BaseFragment;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.bean.Filebean;
import com.dratelor.commons.ConfigUtil;
import com.dratelor.commons.DateTimeUtil;
import com.dratelor.view.MyGridView;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.HashMap;

public class JVCollectionFolderAdapter extends BaseAdapter {

    public LayoutInflater inflater;
    /**
     * Reassigned on every getView call to the file list of the row being bound; the grid click
     * handler only checks it for null.
     */
    public ArrayList<Filebean> daArrayList = new ArrayList<Filebean>();

    /**
     * Each adapter holds its own fragment. The grid click handlers call onNotify and
     * startActivity on the fragment passed to this adapter.
     */
    public BaseFragment mContext ;

    /**
     * Keys become row headers and values fill each row's grid; only setData assigns it.
     */
    public HashMap<String, ArrayList<Filebean>> fileMap;

    /**
     * Built from fileMap.keySet(), so row order is the HashMap's iteration order; nothing here
     * sorts it.
     */
    public ArrayList<String> timeList = new ArrayList<String>();

    private String media;

    private boolean isdelect;

    public static int selectPlayerIndex = -1;

    /**
     * Global thumbnail switch passed to every row's MediaAdapter; when false, only the row chosen
     * by setLoadImageIndex can still load images.
     */
    private boolean loadImg = true;// 默认加载

    private int loadIndex = -1;

    private boolean loadIndexImg = true;

    /**
     * Passed to MediaAdapter.setData and sent to the video player as the "COLLECTION_PAGE" extra.
     */
    public static final int COLLECTION_PAGE = 4;

    /**
     * The fragment must already be attached, because the inflater comes from its activity.
     */
    public JVCollectionFolderAdapter(BaseFragment context) {
        mContext = context ;
        inflater = (LayoutInflater) mContext.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Replaces the map and rebuilds timeList from its keys, but does not call
     * notifyDataSetChanged; the caller does that to redraw.
     */
    public void setData(String media, HashMap<String, ArrayList<Filebean>> fileMap, ArrayList<File> selectFileData,
                        boolean isdelect) {
        this.fileMap = fileMap;
        this.media = media;
        this.isdelect = isdelect;
        if (timeList != null) {
            timeList.clear();
        }
        for (String filename : fileMap.keySet()) {
            timeList.add(filename);
        }
    }

    public void setLoadImage(boolean loadImg) {
        this.loadImg = loadImg;
    }

    /**
     * Picks one row that can load thumbnails while setLoadImage(false) is in effect.
     */
    public void setLoadImageIndex(int index, boolean loadImg) {
        this.loadIndexImg = loadImg;
        this.loadIndex = index;
    }

    @Override
    public int getCount() {
        if (timeList != null) {
            return timeList.size();
        }

        else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return timeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        FolderHolder holder = null;

        // Inflates a row only when no recycled view is given, and caches the header and grid in a
        // FolderHolder on the view's tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.mediafolder_item, null);
            holder = new FolderHolder();
            holder.folderName = (TextView) convertView.findViewById(R.id.foldername);
            holder.fileGridView = (MyGridView) convertView.findViewById(R.id.filegridview);
            convertView.setTag(holder);
        } else {
            holder = (FolderHolder) convertView.getTag();
        }

        // When ConfigUtil.getLanguage() returns 2, the raw key goes through
        // DateTimeUtil.parseFormat before display; otherwise it is shown as stored.
        if (ConfigUtil.getLanguage() == 2) {

            holder.folderName.setText(DateTimeUtil.parseFormat(timeList.get(position)));
        } else {
            holder.folderName.setText(timeList.get(position));
        }

        // A new grid adapter is built on every bind, so selection flags live in the Filebean
        // objects, not in the adapter.
        final MediaAdapter mediaAdaper = new MediaAdapter(mContext.getActivity());

        FileFilter fileFilter = new FileFilter() {

            @Override
            public boolean accept(File pathname) {
                if (MySharedPreference.getBoolean(pathname.getAbsolutePath(), false)) {
                    return true;
                }
                return false;
            }
        };

        daArrayList = fileMap.get(timeList.get(position));

        mediaAdaper.setData(daArrayList, media, loadImg, isdelect, COLLECTION_PAGE);
        // The second setData overrides the first only for the chosen row. With loadImg false,
        // loadIndex 3 and loadIndexImg true, row 3 loads thumbnails and row 2 does not.
        if (!loadImg) {
            if (loadIndex == position) {
                if (loadIndexImg) {
                    mediaAdaper.setData(daArrayList, media, loadIndexImg, isdelect, COLLECTION_PAGE);
                }
            }
        }


        holder.fileGridView.setAdapter(mediaAdaper);

        // Inside this listener, position means the tapped cell in this row's grid and hides the
        // row position.
        holder.fileGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // In selection mode the loop acts only on the tapped cell. It flips that cell's
                // flag and moves the shared fileSelectSum up or down by one.
                if (!isdelect) {
                    if (daArrayList != null) {
                        for (int i = 0; i < mediaAdaper.dataList.size(); i++) {
                            if (position == i) {
                                if (mediaAdaper.dataList.get(position).isSelect()) {
                                    mediaAdaper.dataList.get(position).setSelect(false);
                                    JVAlbumCollectionFragment.fileSelectSum--;
                                } else {
                                    mediaAdaper.dataList.get(position).setSelect(true);
                                    JVAlbumCollectionFragment.fileSelectSum++;
                                }

                            }
                        }
                    }
                }

                mediaAdaper.notifyDataSetChanged();

                // arg2 is 1 only when every file is selected. For example, with fileSum 5, the
                // fifth selection sends 1, and any later deselection sends 0 again.
                if (JVAlbumCollectionFragment.fileSelectSum == JVAlbumCollectionFragment.fileSum) {
                    mContext.onNotify(JVAlbumCollectionFragment.WHAT_SELECT_CHANGED, JVAlbumCollectionFragment.fileSelectSum, 1, null);
                } else {
                    mContext.onNotify(JVAlbumCollectionFragment.WHAT_SELECT_CHANGED, JVAlbumCollectionFragment.fileSelectSum, 0, null);
                }

                // FileIndex is the cell's index within this row. With isCollectionJump true,
                // JVImageViewActivity lists only the file whose path equals FileUrl and resets its
                // own index to 0.
                if (isdelect) {
                    if (mediaAdaper.dataList.get(position).isVideo()) {

                        Intent video = new Intent();
                        video.setClass(mContext.getActivity(), JVVideoPlayActivity.class);
                        video.putExtra("FolderPath", mediaAdaper.dataList.get(position).getFolderpath());
                        video.putExtra("FolderName", mediaAdaper.dataList.get(position).getFilename());
                        video.putExtra("COLLECTION_PAGE", COLLECTION_PAGE);
                        video.putExtra("FileUrl", mediaAdaper.dataList.get(position).getFilepath());
                        video.putExtra("FileIndex", position);
                        video.putExtra("isCollectionJump", true);
                        mContext.startActivity(video);

                    } else {

                        Intent bigImage = new Intent();
                        bigImage.setClass(mContext.getActivity(), JVImageViewActivity.class);
                        bigImage.putExtra("FolderPath", mediaAdaper.dataList.get(position).getFolderpath());
                        bigImage.putExtra("FolderName", mediaAdaper.dataList.get(position).getFilename());
                        bigImage.putExtra("FileUrl", mediaAdaper.dataList.get(position).getFilepath());
                        bigImage.putExtra("FileIndex", position);
                        bigImage.putExtra("isCollectionJump", true);
                        mContext.startActivity(bigImage);
                    }
                }

            }
        });

        return convertView;
    }

    /**
     * View cache stored on each row's tag so recycled rows skip findViewById.
     */
    class FolderHolder {
        TextView folderName;
        MyGridView fileGridView;
    }

}
