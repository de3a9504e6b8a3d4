/*
 * Lists report reasons as text rows with one check mark on the row at selectedPosition. Each bind
 * attaches a ReportReasonClickListener holding this adapter, the reason and its position;
 * OnReasonSelectedListener is the callback type kept in listener.
 */
package com.pelraria.busniess.community.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.xyz.qingtian.R;

import java.util.List;

public class ReportReasonAdapter extends RecyclerView.Adapter<ReportReasonAdapter.ReasonHolder> {

    private Activity activity;
    private LayoutInflater inflater;
    OnReasonSelectedListener listener;
    private List<String> reasons;
    /**
     * -1 matches no position, so no row is checked until a position is set.
     */
    private int selectedPosition = -1;

    public ReportReasonAdapter(Activity activity, List<String> reasons, OnReasonSelectedListener listener) {
        this.activity = activity;
        inflater = LayoutInflater.from(this.activity);
        this.listener = listener;
        this.reasons = reasons;
    }

    /**
     * Only stores the index; rows show the new check mark when they are next bound, for example
     * after notifyDataSetChanged.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public interface OnReasonSelectedListener {
        void onReasonSelected(String reason, int position);
    }

    @NonNull
    @Override
    public ReasonHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_report_reason, parent, false);
        return new ReasonHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ReasonHolder holder, int position) {
        final String reason = reasons.get(position);
        holder.reasonText.setText(reason);
        // Both branches set visibility because holders are reused and may still show another row's
        // check.
        if (position != selectedPosition) {
            holder.checkIcon.setVisibility(View.GONE);
        } else {
            holder.checkIcon.setVisibility(View.VISIBLE);
        }
        holder.itemView.setOnClickListener(new ReportReasonClickListener(this, reason, position));
    }

    @Override
    public int getItemCount() {
        // A null list reports no rows instead of throwing.
        if (reasons == null) {
            return 0;
        }
        return reasons.size();
    }

    public static class ReasonHolder extends RecyclerView.ViewHolder {

        TextView reasonText;
        ImageView checkIcon;

        public ReasonHolder(@NonNull View itemView) {
            super(itemView);
            reasonText = itemView.findViewById(R.id.reson);
            checkIcon = itemView.findViewById(R.id.reson_check);
        }
    }
}
