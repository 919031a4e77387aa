/*
 * Lists RemoteRecord rows in a RecyclerView with an empty-state text. Row taps and taps on views
 * inside a row both go to the base class's OnListItemViewClickListener. A row tap passes the row
 * view's id and closes the dialog. The adapter forwards taps on views inside a row. The list is
 * kept in mData, so setData works before the view exists.
 */
package com.dratelor.newplay.playback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratelor.encode.encodebean.RemoteRecord;
import com.dratelor.newplay.R;

import java.util.ArrayList;

/**
 * Bottom dialog listing the recordings of the chosen day. Tapping a row tells the owner to play
 * from its start (and closes the list); the download icon tells it to download the file
 * (view id R.id.iv_downLoad).
 */
public class PlayBackVideoListDialog extends BaseDialogFragment {

    private ArrayList<RemoteRecord> mData = new ArrayList<>();
    private PlayBackVideoListAdapter mAdapter;
    private TextView mEmptyView;

    /** Shows these records; may be called before or while the dialog is shown. */
    public void setData(ArrayList<RemoteRecord> data) {
        // Null becomes an empty list, so the adapter and updateEmptyView never see null.
        mData = data == null ? new ArrayList<RemoteRecord>() : data;
        // Before onCreateView or after onDestroyView there is no adapter, so the list is only
        // stored and is shown when the view is built again.
        if (mAdapter != null) {
            mAdapter.setNewData(mData);
            updateEmptyView();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_play_back_video_list, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.rv_play_back_video_list);
        mEmptyView = view.findViewById(R.id.tv_play_back_video_list_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new PlayBackVideoListAdapter(R.layout.item_play_back_video, mData);
        // The adapter gets the listener held at this moment, so set it before the dialog is shown.
        mAdapter.setItemViewClickListener(mOnListItemViewClickListener);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View itemView, int position) {
                if (mOnListItemViewClickListener != null) {
                    mOnListItemViewClickListener.onListItemViewClick(itemView.getId(), position);
                }
                // The dialog closes on a row tap even when no listener is set.
                dismiss();
            }
        });
        recyclerView.setAdapter(mAdapter);
        updateEmptyView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mAdapter = null;
    }

    private void updateEmptyView() {
        // Reads mEmptyView, so it is only called once the view has been created.
        mEmptyView.setVisibility(mData.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
