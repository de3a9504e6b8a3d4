/*
 * Shows reward items in a RecyclerView, one gift icon and one gift name per row. Each row's bean
 * supplies only a key. The icon URL and display name are looked up through GiftEntityHelper at
 * bind time, so the helper's gift data must already hold that key for the row to fill in.
 */
package com.pelraria.busniess.gift.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.gift.bean.GiftRewardItemBean;
import com.pelraria.busniess.gift.entity.GiftEntity;
import com.pelraria.gift.cache.GiftEntityHelper;
import com.xyz.qingtian.R;

import java.util.List;

public class BlindBoxDscAdapter extends RecyclerView.Adapter<BlindBoxDscAdapter.BlindBoxDscHolder> {

    private List<GiftRewardItemBean> items;

    public BlindBoxDscAdapter(List<GiftRewardItemBean> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull BlindBoxDscHolder holder, int i) {
        // The bean's name value is the lookup key. When no gift matches, neither view is written,
        // so the row keeps its inflated content, or the content of its last bind if the holder was
        // recycled.
        GiftEntity item = GiftEntityHelper.getGiftById(items.get(i).getName());
        if (item != null) {
            ImageLoader.loadFitImage(holder.itemView.getContext(), holder.icon, item.getStaticIcon());
            holder.name.setText(item.getCommodityName());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public BlindBoxDscHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.blind_box_dsc_item, viewGroup, false);
        return new BlindBoxDscHolder(view);
    }

    public class BlindBoxDscHolder extends RecyclerView.ViewHolder {

        private ImageView icon;
        private TextView name;

        public BlindBoxDscHolder(@NonNull View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.im_icon);
            name = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
