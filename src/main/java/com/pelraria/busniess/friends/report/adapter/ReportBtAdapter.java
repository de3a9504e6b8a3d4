/*
 * Shows report options as ReportRadioButton rows and keeps track of which ones are picked, in
 * single-choice or multi-choice mode. Each bind attaches a ReportBtItemClickListener that edits
 * selectedItems directly and then redraws the list, so selection state lives in the adapter rather
 * than in the buttons. Callers read the current selection with getSelectedItems.
 */
package com.pelraria.busniess.friends.report.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.busniess.friends.report.ReportRadioButton;
import com.pelraria.busniess.friends.report.bean.ReportOption;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：举报单选多选按钮
 */
public class ReportBtAdapter extends RecyclerView.Adapter<ReportBtAdapter.OptionViewHolder> {
    OnItemClickListener itemClickListener;
    /**
     * Matched with contains, and ReportOption does not override equals, so selection follows
     * object identity. New option instances with the same tip show as unchecked.
     */
    List<ReportOption> selectedItems = new ArrayList<>();
    boolean singleChoice;
    private Context context;

    private List<ReportOption> items;

    public ReportBtAdapter(Context context, List<ReportOption> items, boolean singleChoice) {
        this.context = context;
        this.items = items;
        this.singleChoice = singleChoice;
    }

    /**
     * Does not notify the adapter, so checked rows keep their look until the next rebind.
     */
    public void clearSelection() {
        selectedItems.clear();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull OptionViewHolder holder, int position) {
        ReportOption option = items.get(position);
        holder.radioButton.setCheckTip(option.getTip());
        // The checked state is worked out again from selectedItems on every bind, so recycled rows
        // always match the selection.
        holder.radioButton.setChecked(selectedItems.contains(option));
        holder.radioButton.setOnClickListener(new ReportBtItemClickListener(this,option));
    }

    /**
     * Returns the live list, not a copy, so changes made through it alter the adapter's selection.
     */
    public List<ReportOption> getSelectedItems() {
        return selectedItems;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @NonNull
    @Override
    public OptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OptionViewHolder(LayoutInflater.from(context).inflate(R.layout.item_report_bt, parent, false));
    }

    public interface OnItemClickListener {
        void onItemClick(ReportOption option);
    }

    class OptionViewHolder extends RecyclerView.ViewHolder {
        private ReportRadioButton radioButton;

        OptionViewHolder(View itemView) {
            super(itemView);
            radioButton = itemView.findViewById(R.id.rbt);
        }
    }
}
