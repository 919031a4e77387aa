/*
 * Shows one status line per result of a batch device add. The result code chooses between two
 * fixed strings and the SDK's error text. The list is set whole with setDeviceList. updateResult
 * then changes it in place, writing the new code into the stored result object and redrawing only
 * that row, so retries do not rebuild the list.
 */
package com.dratelor.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.draneto.CloudSee.customer.R;
import com.dratelor.acct.ClientSDK;
import com.dratelor.acct.UDevAddDevResult;
import com.dratelor.commons.ConfigUtil;

import java.util.List;

/**
 * Result of adding several LAN devices at once: one row per device (in the order they were sent)
 * with "added", "LAN add failed" or the SDK's error text.
 */
public class AddDeviceResultListAdapter extends RecyclerView.Adapter<AddDeviceResultListAdapter.ViewHolder> {

    /**
     * Held by reference. updateResult mutates these objects, so the caller's list sees the new
     * codes too.
     */
    private List<UDevAddDevResult> mResults;

    public AddDeviceResultListAdapter() {
    }

    /**
     * Does not notify. Set the list before the adapter is attached, or follow this call with
     * notifyDataSetChanged.
     */
    public void setDeviceList(List<UDevAddDevResult> results) {
        mResults = results;
    }

    /** A retried device's new result. */
    public void updateResult(int index, int result) {
        // A missing list or an out-of-range index is ignored. For example, index 3 on a list of
        // three results changes nothing.
        if (mResults != null && index >= 0 && index < mResults.size()) {
            mResults.get(index).result = result;
            notifyItemChanged(index);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_device_result, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        int result = mResults.get(position).result;
        // Rows are named by 1-based position: position 0 shows as device 1. The label therefore
        // only identifies a device if the list keeps the order in which the devices were sent.
        holder.name.setText(holder.itemView.getContext().getString(R.string.add_result_device, position + 1));
        if (result == 0) {
            holder.state.setText(R.string.add_dev_success);
        } else if (result == 1) {
            holder.state.setText(R.string.add_dev_lan_failed);
        } else {
            // The SDK turns any other code into text. The language is passed as
            // ConfigUtil.getLanguage() minus one, so the two language numberings are offset by
            // one.
            holder.state.setText(ClientSDK.JAC_GetErrInfo(result, ConfigUtil.getLanguage() - 1));
        }
    }

    @Override
    public int getItemCount() {
        return mResults == null ? 0 : mResults.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView state;

        ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.add_result_name);
            state = (TextView) itemView.findViewById(R.id.add_result_state);
        }
    }
}
