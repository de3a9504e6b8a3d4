/*
 * RecyclerView adapter for a smaller image strip: each item shows one image URL in item_image1
 * using the background-placeholder loader. Item count equals the list size, and each bound item
 * gets a click listener that reports its list index to the optional listener.
 */
package com.pelraria.busniess.randommach.view.banner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.business.image.ImageLoader;
import com.xyz.qingtian.R;

import java.util.List;

public class VideoAvatarAdapterSmall extends RecyclerView.Adapter<VideoAvatarAdapterSmall.SmallImageViewHolder> {
    private List<String> images;
    private Context context;
    /**
     * Optional; package-visible so VideoAvatarSmallClickListener reads it at click time, and null
     * makes clicks do nothing.
     */
    BannerLayout.CoinCountCallback listener;

    public VideoAvatarAdapterSmall(Context context, List<String> images) {
        this.context = context;
        this.images = images;
    }
    @Override
    public void onBindViewHolder(final SmallImageViewHolder holder, int position) {
        // A null or empty list leaves the holder unbound, which also avoids modulo by zero below.
        if (images == null || images.isEmpty())
            return;
        // Keeps the index within the list, e.g. position 4 with 3 images gives 1.
        final int pos = position % images.size();
        final String imageUrl = images.get(pos);
        ImageLoader.loadWithBackgroundPlaceholder(context, holder.imageView, imageUrl);

        // A fresh listener each bind carries this item's index, so recycled holders report
        // correctly.
        holder.imageView.setOnClickListener(new VideoAvatarSmallClickListener(this, pos));
    }

    @Override
    public int getItemCount() {
        // A null list shows nothing instead of failing.
        if (images == null) return 0;
        return images.size();
    }

    @Override
    public SmallImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SmallImageViewHolder holder = new SmallImageViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_image1, parent, false));
        return holder;
    }

    class SmallImageViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        SmallImageViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(com.bun.miitmdid.R.id.image);
        }
    }
}
