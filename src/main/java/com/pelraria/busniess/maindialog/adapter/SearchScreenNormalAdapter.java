/*
 * Shows selectable filter labels as rounded chips and lets up to three be chosen, with 不限 acting
 * as an exclusive choice. Taps run toggleItem, which edits the caller's selected list in place,
 * then notifyDataSetChanged rebinds every chip so highlights match the list. selectedType only
 * changes label text, adding 岁 for type 5 and cm for type 6, and never changes what is stored.
 * Stored entries are the raw item strings.
 */
package com.pelraria.busniess.maindialog.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.toast.UserErrorToaster;
import com.xyz.qingtian.R;

import java.util.List;

public class SearchScreenNormalAdapter extends RecyclerView.Adapter<SearchScreenNormalAdapter.LiveOnlineUserViewHolder> {

    private Context context;
    private List<String> items;
    private List<String> selectedItems;
    private GradientDrawable selectedBackground;
    private GradientDrawable normalBackground;
    /**
     * Unset means 0, which shows labels unchanged.
     */
    private int selectedType;

    public SearchScreenNormalAdapter(Context context, List<String> cities, List<String> selectedCities) {
        this.context = context;
        this.items = cities;
        this.selectedItems = selectedCities;
        // Both chips use a 17dp corner and a 1dp stroke. The selected one also gets a translucent
        // fill in its stroke colour.
        selectedBackground = DrawableUtils.createStrokeDrawable(Color.parseColor("#8D57FC"), DensityUtils.dpIntToPx(17), DensityUtils.dpIntToPx(1), Color.parseColor("#0F8D57FC"));
        normalBackground = DrawableUtils.createStrokeDrawable(Color.parseColor("#ECECEC"), DensityUtils.dpIntToPx(17), DensityUtils.dpIntToPx(1));
    }

    /**
     * Rules are tried in order. Tapping 不限 leaves only 不限. Tapping a selected item removes it. A
     * fourth pick is refused with a toast. Any other pick first drops 不限, then adds the item. For
     * example, [A,B,C] plus D shows the toast and leaves the list unchanged, [A,B,C] plus B gives
     * [A,C], and [不限] plus A gives [A].
     */
    private void toggleItem(String item) {
        if (TextUtils.equals("不限", item)) {
            selectedItems.clear();
            selectedItems.add("不限");
        } else if (selectedItems.contains(item)) {
            selectedItems.remove(item);
        } else if (selectedItems.size() >= 3) {
            UserErrorToaster.showErrorMessage("最多选择3个哦");
        } else {
            if (selectedItems.contains("不限")) {
                selectedItems.clear();
            }
            selectedItems.add(item);
        }
    }

    public void setSelectedType(int selectedType) {
        this.selectedType = selectedType;
    }

    @Override
    public void onBindViewHolder(@NonNull LiveOnlineUserViewHolder holder, int position) {
        String item = items.get(position);
        // The suffix is skipped for 不限, so it never shows as 不限岁 or 不限cm.
        if (selectedType == 5) {
            holder.label.setText(TextUtils.equals("不限", item) ? item : item + "岁");
        } else if (selectedType == 6) {
            holder.label.setText(TextUtils.equals("不限", item) ? item : item + "cm");
        } else {
            holder.label.setText(item);
        }
        // Matching is on the raw item string, so the suffix has no effect on selection.
        if (selectedItems.contains(item)) {
            holder.label.setBackground(selectedBackground);
            holder.label.setTextColor(Color.parseColor("#8D57FC"));
        } else {
            holder.label.setBackground(normalBackground);
            holder.label.setTextColor(Color.parseColor("#444444"));
        }
        // The full refresh is needed because selecting 不限 or deselecting it can change other chips
        // as well as the tapped one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TrackMethodHook.onClick(view);
                toggleItem(item);
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @NonNull
    @Override
    public LiveOnlineUserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout's root layout params are not applied from a
        // parent. Chip size comes from what RecyclerView assigns.
        View view = View.inflate(context, R.layout.item_search_screen_normal_layout, null);
        return new LiveOnlineUserViewHolder(view);
    }

    public class LiveOnlineUserViewHolder extends RecyclerView.ViewHolder {

        TextView label;

        public LiveOnlineUserViewHolder(@NonNull View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.tv_label);
        }
    }

}
