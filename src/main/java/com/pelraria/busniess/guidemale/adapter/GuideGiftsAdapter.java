/*
 * Binds a list of GuideGiftBean items to a RecyclerView. Each row loads the bean's icon into a
 * rounded image and shows its count after a fixed prefix. Rows are inflated from
 * item_guide_got_gift_layout, and their child views are looked up once per holder in
 * GuardianListViewHolder.
 */
package com.pelraria.busniess.guidemale.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.guidemale.bean.GuideGiftBean;
import com.pelraria.common.view.widget.RoundCornerImageView;
import com.xyz.qingtian.R;

import java.util.List;

public class GuideGiftsAdapter extends RecyclerView.Adapter<GuideGiftsAdapter.GuardianListViewHolder> {
    public GuideGiftsAdapter(Context context, List<GuideGiftBean> list) {
        this.context = context;
        // The list is stored as given, not copied, so later changes to it show only after the
        // adapter is notified.
        this.mDatas = list;
    }

    @Override
    public void onBindViewHolder(GuardianListViewHolder holder, int position) {
        GuideGiftBean bean = this.mDatas.get(position);
        ImageLoader.loadFitImage(this.context, holder.giftIcon, bean.getIcon());
        // e.g. a bean with num 3 shows the fixed prefix followed by 3.
        holder.giftNumber.setText("数量x" + bean.getNum());
        // The add button is GONE on the first item and VISIBLE on every later one.
        int visibility = View.GONE;
        TextView addButton = holder.addButton;
        if (position > 0) {
            visibility = View.VISIBLE;
        }
        addButton.setVisibility(visibility);
    }

    @Override
    public int getItemCount() {
        return this.mDatas.size();
    }

    public GuardianListViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflating with a null parent means the RecyclerView does not supply the layout params of
        // the row's root view.
        return new GuardianListViewHolder(View.inflate(this.context, R.layout.item_guide_got_gift_layout, null));
    }

    private Context context;
    private List<GuideGiftBean> mDatas;

    public class GuardianListViewHolder extends RecyclerView.ViewHolder {
        public GuardianListViewHolder(View view) {
            super(view);
            this.giftIcon = (RoundCornerImageView) view.findViewById(R.id.iv_gift_icon);
            this.giftNumber = (TextView) view.findViewById(R.id.tv_gift_number);
            this.addButton = (TextView) view.findViewById(R.id.tv_add);
        }

        RoundCornerImageView giftIcon;
        TextView giftNumber;
        TextView addButton;
    }
}
