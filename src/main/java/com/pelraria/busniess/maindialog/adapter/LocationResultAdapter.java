/*
 * Lists result strings as rows, each with a delete icon. Tapping the icon goes to
 * ResultItemClickListener, which removes that entry from this adapter's list, refreshes every row,
 * then passes the removed string to the OnResultSelectListener. The list given to the constructor
 * is the one edited, so the caller sees the removal in its own list.
 */
package com.pelraria.busniess.maindialog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.xyz.qingtian.R;

import java.util.List;

public class LocationResultAdapter extends RecyclerView.Adapter<LocationResultAdapter.LiveOnlineUserViewHolder> {
    /**
     * Package-private because ResultItemClickListener removes entries from it directly.
     */
    List<String> results;
    private Context context;
    OnResultSelectListener listener;

    public LocationResultAdapter(Context context, List<String> cities) {
        this.context = context;
        this.results = cities;
    }

    @Override
    public void onBindViewHolder(@NonNull LiveOnlineUserViewHolder holder, int position) {
        String result = results.get(position);
        holder.text.setText(result);
        // Only the delete icon reacts to taps. The rest of the row has no click handler.
        holder.deleteIcon.setOnClickListener(new ResultItemClickListener(this, position, result));
    }

    public void setOnResultSelectListener(OnResultSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return results.size();
    }


    @NonNull
    @Override
    public LiveOnlineUserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_location_result_layout, parent, false);
        return new LiveOnlineUserViewHolder(view);
    }

    public class LiveOnlineUserViewHolder extends RecyclerView.ViewHolder {

        TextView text;
        ImageView deleteIcon;

        public LiveOnlineUserViewHolder(@NonNull View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.tv_location);
            deleteIcon = itemView.findViewById(R.id.iv_delete);
        }
    }

    public interface OnResultSelectListener {
        void onResultSelected(String result);
    }
}
