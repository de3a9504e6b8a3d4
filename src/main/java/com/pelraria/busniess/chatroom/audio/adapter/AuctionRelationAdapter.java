/*
 * Lists auction relation options in a RecyclerView. An option whose type equals CUSTOM_TYPE is
 * shown as an editable field, and every other option as a tappable label. getItemViewType picks
 * the layout, and ViewHolder looks up only the view that layout has. Selection is kept in each
 * bean's sel flag; selectRelation leaves a single bean selected and copies its type and name into
 * the fields that the getters return. Clicks, touches and text edits are handled by
 * AuctionRelationClickListener, AuctionRelationTouchListener and AuctionRelationTextWatcher, each
 * given this adapter and the bean.
 */
package com.pelraria.busniess.chatroom.audio.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.keyboard.util.KeyboardUtils;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.busniess.chatroom.dialog.AuctionSetDialog;
import com.xyz.qingtian.R;

import java.io.Serializable;
import java.util.List;

public class AuctionRelationAdapter extends RecyclerView.Adapter<AuctionRelationAdapter.ViewHolder>{

    private String selectedType;
    /**
     * Holds the field from the most recent custom-type bind, so clearCustomFocus acts on that
     * field; it stays null while no custom item has been bound.
     */
    private EditText customEditText;//自定义输入框
    /**
     * Type value that marks the custom option; getItemViewType compares it with equals.
     */
    public static String CUSTOM_TYPE = "-1";
    String selectedName;
    /**
     * View type for the custom option; all other items use the base adapter's default type, 0, so
     * the two never collide.
     */
    private static int CUSTOM_VIEW_TYPE = 1;
    private final List<AuctionRelationBean> relations;
    private final GradientDrawable selectedBackground;
    private final GradientDrawable selectedEditBackground;
    private final GradientDrawable normalBackground;
    private final GradientDrawable normalEditBackground;
    AuctionSetDialog.OnViewClickListener onSelectListener;
    static int spanCount = 6;

    public AuctionRelationAdapter(List<AuctionRelationBean> relations){
        this.relations = relations;
        // Selected and normal variants differ only in stroke color; the edit variants are separate
        // objects built with the same values as the label ones.
        this.selectedBackground = DrawableUtils.createStrokeDrawable(Color.parseColor("#FFFFFF"),Color.parseColor("#8D57FC"), DensityUtils.dpIntToPx(18), DensityUtils.dpIntToPx(1));
        this.selectedEditBackground = DrawableUtils.createStrokeDrawable(Color.parseColor("#FFFFFF"),Color.parseColor("#8D57FC"), DensityUtils.dpIntToPx(18), DensityUtils.dpIntToPx(1));
        this.normalBackground = DrawableUtils.createStrokeDrawable(Color.parseColor("#FFFFFF"),Color.parseColor("#E1E2E3"), DensityUtils.dpIntToPx(18), DensityUtils.dpIntToPx(1));
        this.normalEditBackground = DrawableUtils.createStrokeDrawable(Color.parseColor("#FFFFFF"),Color.parseColor("#E1E2E3"), DensityUtils.dpIntToPx(18), DensityUtils.dpIntToPx(1));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == CUSTOM_VIEW_TYPE) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_edit_auction_relation,parent,false),viewType);
        }else{
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_auction_relation,parent,false),viewType);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        AuctionRelationBean item = relations.get(position);
        // A custom item shows selection only through the field's background, while a label also
        // changes its text color.
        if(holder.getItemViewType() == CUSTOM_VIEW_TYPE){
            customEditText = holder.customInput;
            customEditText.setHint("自定义");
            customEditText.setBackground(item.isSel ? selectedEditBackground : normalEditBackground);
            customEditText.setOnTouchListener(new AuctionRelationTouchListener(this,item,position));
            // Recycled holders keep their old watcher, so it is removed before a new one is added;
            // otherwise one field would notify watchers bound to earlier beans.
            if (holder.textWatcher != null) {
                customEditText.removeTextChangedListener(holder.textWatcher);
            }
            holder.textWatcher = new AuctionRelationTextWatcher(this,holder,item);
            customEditText.addTextChangedListener(holder.textWatcher);
        }else {
            holder.nameText.setText(item.getName());
            if(item.isSel){
                holder.nameText.setTextColor(ResourceUtils.getColor2(R.color.color_8D57FC));
                holder.nameText.setBackground(selectedBackground);
            }else {
                holder.nameText.setTextColor(ResourceUtils.getColor2(R.color.color_222424));
                holder.nameText.setBackground(normalBackground);
            }
            holder.nameText.setOnClickListener(new AuctionRelationClickListener(this,item,position,holder));
        }
    }

    /**
     * Leaves only the bean at position selected and records its type and name. An out-of-range
     * position deselects all and keeps the previous type and name. notifyDataSetChanged redraws
     * every row, because the previously selected row must change too.
     */
    void selectRelation(int position) {
        if (relations == null) return;
        for (int i = 0; i < relations.size(); i++) {
            if (i == position) {
                relations.get(i).setSel(true);
                selectedType = relations.get(i).getType();
                selectedName = relations.get(i).getName();
            } else {
                relations.get(i).setSel(false);
            }
        }
        notifyDataSetChanged();
    }

    public void setOnSelectListener(AuctionSetDialog.OnViewClickListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    /**
     * These setters only update the stored choice and leave the beans' sel flags untouched.
     */
    public void setSelectedName(String name) {
        selectedName = name;
    }

    public void setSelectedType(String name) {
        selectedType = name;
    }

    public String getSelectedName() { return selectedName; }

    public String getSelectedType() {
        return selectedType;
    }

    /**
     * Drops focus and hides the keyboard for the last bound custom field; does nothing if none has
     * been bound.
     */
    public void clearCustomFocus() {
        if (customEditText != null) {
            customEditText.clearFocus();
            KeyboardUtils.hideKeyboard(customEditText);
        }
    }

    @Override
    public int getItemCount() {
        return relations.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null list or an out-of-range position falls back to the default view type instead of
        // throwing.
        if (relations == null || position>=relations.size()) {
            return super.getItemViewType(position);
        }
        if (CUSTOM_TYPE.equals(relations.get(position).getType())) {
            return CUSTOM_VIEW_TYPE;
        }
        return super.getItemViewType(position);
    }

    /**
     * Inner, non-static class, so each instance must be created through an adapter instance.
     */
    public class AuctionRelationBean implements Serializable {
        private String name;//名称
        private String type;//类型
        private boolean isSel;//是否选中

        public String getName() {
            return name;
        }
        public String getType() {
            return type;
        }
        public void setName(String name) {
            this.name = name;
        }
        public void setType(String type) {
            this.type = type;
        }
        public boolean isSel() {
            return isSel;
        }
        public void setSel(boolean sel) {
            isSel = sel;
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameText; // 项名
        EditText customInput;
        AuctionRelationTextWatcher textWatcher;

        public ViewHolder(View itemView,int viewType) {
            super(itemView);
            // Only the view of the matching layout is looked up, so nameText is null in custom
            // holders and customInput is null in label holders.
            if (CUSTOM_VIEW_TYPE == viewType) {
                customInput = itemView.findViewById(R.id.et_name);
            }else {
                nameText = itemView.findViewById(R.id.tv_name);
            }
        }
    }

}
