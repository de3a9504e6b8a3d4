/*
 * Shows selectable tags with a check icon and a dark or grey colour, starting from a
 * comma-separated string of preselected tags. Selection lives in a position-to-boolean map that
 * UserTagClickListener edits directly, enforcing maxCount and the exclusive "不限" tag. After each
 * change it reports the comma-joined selection to OnTagClickListener and refreshes the whole list.
 */
package com.pelraria.busniess.mine.view.activity.adpter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserTagAdapter extends RecyclerView.Adapter<UserTagAdapter.TagViewHolder> {
    List<String> tags = new ArrayList<>();
    private Context context;
    OnTagClickListener listener;
    /**
     * Limit on selected tags; it is replaced by the constructor argument.
     */
    int maxCount = 10;
    private String selectedTags = "";
    /**
     * Keyed by position. A missing key and a false value both mean unselected; false entries
     * remain after a tag is turned off or refused.
     */
    HashMap<Integer, Boolean> selectedMap = new HashMap<>();
    // position of the "不限" (no limit) tag, -1 if absent
    int unlimitedIndex = -1;

    /**
     * tags must be filled before initSelectedState, which walks them by position.
     */
    public UserTagAdapter(Context context, String tags, int maxCount, List<String> datas, OnTagClickListener listener) {
        this.context = context;
        this.selectedTags = tags;
        this.maxCount = maxCount;
        this.tags.addAll(datas);
        this.listener = listener;
        initSelectedState();
    }

    /**
     * Example: selectedTags "a, b" gives chosen ["a", "b"]; with tags [" a", "c", "b"], positions
     * 0 and 2 are marked true.
     */
    private void initSelectedState() {
        List<String> chosen = new ArrayList<>();
        for (String s : selectedTags.split(",")) {
            chosen.add(s.trim());
        }
        for (int i = 0; i < tags.size(); i++) {
            // A tag is marked selected if its trimmed text equals one of the trimmed
            // comma-separated entries in selectedTags.
            if (chosen.contains(tags.get(i).trim())) {
                selectedMap.put(i, true);
            }

            // If "不限" occurs more than once, the last position wins.
            if (TextUtils.equals("不限", tags.get(i))) {
                unlimitedIndex = i;
            }
        }
    }

    @Override
    public void onBindViewHolder(TagViewHolder holder, @SuppressLint("RecyclerView") int p) {
        String tag = tags.get(p);
        // Every bind sets both the icon and the colour, so recycled holders do not keep an earlier
        // item's look.
        if (selectedMap.containsKey(p)) {
            holder.checkedIcon.setVisibility(selectedMap.get(p) ? View.VISIBLE : View.GONE);
            holder.tagText.setTextColor(Color.parseColor(selectedMap.get(p) ? "#333333" : "#C4C3C3"));
        } else {
            holder.checkedIcon.setVisibility(View.GONE);
            holder.tagText.setTextColor(Color.parseColor("#C4C3C3"));
        }
        holder.itemView.setTag(tag);
        holder.tagText.setText(tag);
        // A new listener on each bind captures this position for the toggle logic.
        holder.itemView.setOnClickListener(new UserTagClickListener(this,p));
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every item returns -1, so all items share one view type.
        return -1;
    }

    @Override
    public TagViewHolder onCreateViewHolder(ViewGroup viewGroup, int p1) {
        // Inflated with a null root, so the layout_* attributes on the item's root element are not
        // applied.
        View rootView = View.inflate(context, R.layout.rcv_urertag_list_item, null);
        TagViewHolder holder = new TagViewHolder(rootView);
        return holder;
    }

    class TagViewHolder extends RecyclerView.ViewHolder {
        TextView tagText;
        ImageView checkedIcon;
        TagViewHolder(View itemView) {
            super(itemView);
            initViews();
        }

        private void initViews() {
            tagText = itemView.findViewById(R.id.tv_tagtext_id);
            checkedIcon = itemView.findViewById(R.id.iv_tagchecked_id);
        }
    }

    /**
     * selectedTags is the tag texts with value true, joined by commas.
     */
    public interface OnTagClickListener {
        void onTagSelected(View itemView, String selectedTags);
    }
}
