/*
 * Adapts a fixed array of text lines to a RecyclerView. Each row inflates item_app_update and sets
 * its single TextView to the line at that position. The array is taken once in the constructor and
 * never replaced, so showing a different note needs a new adapter.
 */
package com.dratelor.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.draneto.CloudSee.customer.R;

/**
 * The lines of a new version's release note, one row each.
 */
public class AppUpdateAdapter extends RecyclerView.Adapter<AppUpdateAdapter.ViewHolder> {

    /**
     * A null array gives an empty list instead of failing in getItemCount.
     */
    private final String[] mLines;

    public AppUpdateAdapter(String[] lines) {
        mLines = lines;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_update, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.note.setText(mLines[position]);
    }

    @Override
    public int getItemCount() {
        return mLines == null ? 0 : mLines.length;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView note;

        ViewHolder(View itemView) {
            super(itemView);
            note = itemView.findViewById(R.id.tv_update_note);
        }
    }
}
