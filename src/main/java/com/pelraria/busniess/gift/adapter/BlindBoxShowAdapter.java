/*
 * Shows the contents of an opened blind box in a RecyclerView as gift icon, gift name and an "X"
 * count. The icon and name come from GiftEntityHelper, keyed by each bean's name value, while the
 * count comes from the bean itself. Screen width and a 49dp margin are read once when the adapter
 * is created. They are used only when the list holds exactly two items, to turn both cells into
 * squares that split the remaining width.
 */
package com.pelraria.busniess.gift.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.app.AppGlobals;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.gift.bean.GiftRewardItemBean;
import com.pelraria.busniess.gift.entity.GiftEntity;
import com.pelraria.common.drawable.ScreenUtils;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.gift.cache.GiftEntityHelper;
import com.xyz.qingtian.R;

import java.util.List;

public class BlindBoxShowAdapter extends RecyclerView.Adapter<BlindBoxShowAdapter.BlindBoxDscHolder> {

    private List<GiftRewardItemBean> items;
    /**
     * Measured once at construction, so a later change in screen width is not reflected in an
     * existing adapter.
     */
    private int screenWidth = ScreenUtils.getScreenWidth(AppGlobals.getContext());
    private int itemMargin = DensityUtils.dpIntToPx(49);

    public BlindBoxShowAdapter(List<GiftRewardItemBean> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull BlindBoxDscHolder holder, int i) {
        GiftRewardItemBean singleBean =  items.get(i);
        // With exactly two items, the background and the icon both become squares of (screenWidth
        // - itemMargin) / 2. For example, on a 1080px screen where 49dp converts to 147px, integer
        // division gives (1080 - 147) / 2 = 466px. For any other count the layout's own sizes
        // stay.
        if(items.size() == 2) {
            holder.background.getLayoutParams().width = (screenWidth - itemMargin) / 2;
            holder.background.getLayoutParams().height = (screenWidth - itemMargin) / 2;
            holder.icon.getLayoutParams().width = (screenWidth - itemMargin) / 2;
            holder.icon.getLayoutParams().height = (screenWidth - itemMargin) / 2;
        }

        GiftEntity item = GiftEntityHelper.getGiftById(singleBean.getName());
        if (item != null) {
            ImageLoader.loadFitImage(holder.itemView.getContext(), holder.icon, item.getStaticIcon());
            holder.name.setText(item.getCommodityName());
            // Name and count are written only when the gift lookup succeeds; a row whose key is
            // unknown shows neither.
            holder.count.setText("X" + singleBean.getCount());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public BlindBoxDscHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.blind_box_show_item, viewGroup, false);
        return new BlindBoxDscHolder(view);
    }

    public class BlindBoxDscHolder extends RecyclerView.ViewHolder {

        private ImageView icon;
        private TextView name;
        private ImageView background;
        private TextView count;

        public BlindBoxDscHolder(@NonNull View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.im_icon);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            background = (ImageView) itemView.findViewById(R.id.im_bg);
            count = (TextView) itemView.findViewById(R.id.tv_num);

        }
    }
}
