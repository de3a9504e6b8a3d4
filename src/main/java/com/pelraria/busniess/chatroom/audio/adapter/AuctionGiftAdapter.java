/*
 * Shows auction gifts as selectable tiles in a RecyclerView, each one fifth of the screen wide
 * after spacing. Selection lives in each gift bean's sel flag, which onBindViewHolder turns into a
 * stroked background. selectGift keeps one bean selected and records its id in selectedGiftId.
 * Clicks go to AuctionGiftClickListener, which receives the adapter, bean, position and holder.
 * onSelectListener is package-visible so helpers in this package can reach it.
 */
package com.pelraria.busniess.chatroom.audio.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.chatroom.bean.AuctionGiftBean;
import com.pelraria.busniess.chatroom.dialog.AuctionSetDialog;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.ScreenUtils;
import com.pelraria.common.drawable.DensityUtils;
import com.xyz.qingtian.R;

import java.util.List;

public class AuctionGiftAdapter extends RecyclerView.Adapter<AuctionGiftAdapter.ViewHolder> {

    /**
     * Set either directly by setSelectedGiftId or from the bean chosen in selectGift; null until
     * one of them runs.
     */
    private String selectedGiftId;
    private final List<AuctionGiftBean> gifts;
    AuctionSetDialog.OnViewClickListener onSelectListener;
    /**
     * Created once and shared by every selected tile instead of being allocated on each bind.
     */
    private final GradientDrawable selectedBackground;

    public AuctionGiftAdapter(List<AuctionGiftBean> gifts) {
        this.gifts = gifts;
        this.selectedBackground = DrawableUtils.createStrokeDrawable(Color.parseColor("#FFFFFF"),Color.parseColor("#C067F6"), DensityUtils.dpIntToPx(6), DensityUtils.dpIntToPx(1));
    }

    public void setOnSelectListener(AuctionSetDialog.OnViewClickListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public void setSelectedGiftId(String giftName) {
        selectedGiftId = giftName;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_auction_gift,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        AuctionGiftBean giftInfoBean = gifts.get(position);
        holder.nameView.setText(giftInfoBean.getGiftName());
        holder.priceView.setText(giftInfoBean.getGiftPrice());
        ImageLoader.loadImageNoTransform(holder.giftIcon.getContext(), holder.giftIcon, giftInfoBean.getGiftUrl());
        // Unselected tiles get no background, which also clears a selected background left on a
        // recycled holder.
        holder.background.setBackground(giftInfoBean.isSel() ? selectedBackground : null);
        holder.itemView.setOnClickListener(new AuctionGiftClickListener(this,giftInfoBean,position,holder));
    }

    /**
     * Marks only the bean at position as selected and clears every other one. A position outside
     * the list clears all flags and leaves selectedGiftId unchanged. The whole list is redrawn
     * because the previously selected tile changes too.
     */
    void selectGift(int position) {
        if (gifts == null) return;
        for (int i = 0; i < gifts.size(); i++) {
            if (i == position) {
                gifts.get(i).setSel(true);
                selectedGiftId = gifts.get(i).getGiftId();
            } else {
                gifts.get(i).setSel(false);
            }
        }
        notifyDataSetChanged();
    }

    public String getSelectedGiftId() { return selectedGiftId; }

    @Override
    public int getItemCount() {
        return gifts.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout background;
        ImageView giftIcon;
        TextView nameView;
        TextView priceView;

        public ViewHolder(View itemView) {
            super(itemView);
            background = itemView.findViewById(R.id.ll_gift_bg);
            giftIcon = itemView.findViewById(R.id.iv_gift);
            nameView = itemView.findViewById(R.id.tv_gift_name);
            priceView = itemView.findViewById(R.id.tv_gift_price);
            ViewGroup.LayoutParams layoutParams = background.getLayoutParams();
            if (layoutParams != null) {
                // If 6dp converts to 18px, a 1080px screen gives (1080 - 18) / 5 = 212px, with the
                // remainder dropped by integer division; when the layout params are null, the
                // width is left as inflated.
                layoutParams.width = (ScreenUtils.getScreenWidth(itemView.getContext()) - DensityUtils.dpIntToPx(6)) / 5; // 宽度为屏幕宽度减去间距后的五分之一
            }
        }
    }
}
