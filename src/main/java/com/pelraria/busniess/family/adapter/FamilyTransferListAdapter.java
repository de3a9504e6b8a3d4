/*
 * Lists the candidates for the family head transfer. Each row shows an avatar, a name taken from
 * getRole, a sex/age view and a selected or unselected icon driven by the item's enabled flag. The
 * level text comes from one of two fields, chosen by the sort type stored in shared preferences.
 * Row taps create a TransferSelectClickListener with the adapter, the item and the holder.
 */
package com.pelraria.busniess.family.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.family.bean.FamilyDetailInfo;
import com.pelraria.busniess.live.view.LiveSexAgeView;
import com.pelraria.prefs.SharedPrefsHelper;
import com.xyz.qingtian.R;

import java.util.List;

/**
 * 族长转让选择列表 adapter
 */
public class FamilyTransferListAdapter extends RecyclerView.Adapter<FamilyTransferListAdapter.FamilyTransferViewHolder> {


    /**
     * Package-visible list of candidates; its size is the row count.
     */
    List<FamilyDetailInfo> items;
    private String sortKey;
    private Context context;
    TextView titleView;

    public FamilyTransferListAdapter(List<FamilyDetailInfo> items, String sortKey, Context context, TextView titleView) {
        this.items = items;
        this.sortKey = sortKey;
        this.context = context;
        this.titleView = titleView;
    }

    @Override
    public void onBindViewHolder(FamilyTransferViewHolder holder, int position) {
        FamilyDetailInfo info = items.get(position);
        ImageLoader.loadCircle(context, holder.userIcon, info.getIcon());
        // The name view is filled from the role field.
        holder.nameText.setText(info.getRole());
        // A summary of "0" passes false to updateAgeByFlag, and any other value, null included,
        // passes true, since TextUtils.equals accepts null.
        if (TextUtils.equals("0", info.getSummary())) {
            holder.sexAgeView.updateAgeByFlag(info.getSubtitle(), false);
        } else {
            holder.sexAgeView.updateAgeByFlag(info.getSubtitle(), true);
        }
        // The icon follows the item's enabled flag, so selection lives on the data and survives
        // holder recycling.
        if (info.isEnabled()) {
            holder.selectIcon.setImageResource(R.drawable.im_share_selected);
        } else {
            holder.selectIcon.setImageResource(R.drawable.im_share_unselected);
        }

        holder.itemView.setOnClickListener(new TransferSelectClickListener(this,info, holder));

        // The sort type is read from preferences on each bind, defaulting to 0. Type 0 shows the
        // note, for example LV.5 for a note of 5, and any other type shows the code.
        if (SharedPrefsHelper.getInt2("key_family_sort_type", 0) == 0) {
            holder.levelText.setText("LV." + info.getNote());
        } else {
            holder.levelText.setText("LV." + info.getCode());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public FamilyTransferViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflation uses the adapter's context, not the parent's.
        View view = LayoutInflater.from(context).inflate(R.layout.family_transfer_item, parent, false);
        return new FamilyTransferViewHolder(view);
    }

    /**
     * selectIcon is package-visible while the other views are private, so the select icon is the
     * one view reachable through the holder from elsewhere in the package.
     */
    class FamilyTransferViewHolder extends RecyclerView.ViewHolder {
        ImageView selectIcon;
        private ImageView userIcon;
        private TextView nameText;
        private LiveSexAgeView sexAgeView;
        private TextView levelText;

        public FamilyTransferViewHolder(View itemView) {
            super(itemView);
            selectIcon = itemView.findViewById(R.id.im_select);
            userIcon = itemView.findViewById(R.id.im_user_icon);
            nameText = itemView.findViewById(R.id.tv_user_name);
            sexAgeView = itemView.findViewById(R.id.lsav_sex_age);
            levelText = itemView.findViewById(R.id.tv_level);
        }
    }
}
