/*
 * Lists a user's gifts as rows of icon, name and count, reading straight from the list passed to
 * the constructor.
 */
package com.pelraria.busniess.mine.view.activity.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.mine.bean.GiftWallInfo;
import com.xyz.qingtian.R;

import java.util.List;

public class GiftWallAdapter extends RecyclerView.Adapter<GiftWallAdapter.GiftWallViewHolder> {
    private Context context;
    /**
     * Held by reference and not copied, so the caller's changes show on the next bind. It must not
     * be null, since getItemCount reads its size directly.
     */
    private List<GiftWallInfo> gifts;

    public GiftWallAdapter(Context context, List<GiftWallInfo> gifts) {
        this.context = context;
        this.gifts = gifts;
    }

    @Override
    public void onBindViewHolder(GiftWallViewHolder holder, int position) {
        GiftWallInfo info = gifts.get(position);
        ImageLoader.loadFitImage(context, holder.cover, info.getIcon());
        holder.nameText.setText(info.getName());
        // The count is shown with an X prefix, e.g. a num of 3 gives X3.
        holder.numText.setText("X" + info.getNum());
    }

    @Override
    public int getItemCount() {
        return gifts.size();
    }

    @Override
    public GiftWallViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View rootView = inflater.inflate(R.layout.gift_wall_item, parent, false);
        return new GiftWallViewHolder(rootView);
    }

    /**
     * Finds the cover, name and count views once per holder, so binding only sets their content.
     */
    static class GiftWallViewHolder extends RecyclerView.ViewHolder {

        ImageView cover;
        TextView nameText;
        TextView numText;

        GiftWallViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_gift_cover);
            nameText = itemView.findViewById(R.id.tv_gift_name);
            numText = itemView.findViewById(R.id.tv_gift_num);
        }
    }
}
