/*
 * Shows report images, where the entry "PICTURE_SELECT" stands for a slot drawn from a bundled
 * drawable and every other entry is loaded as an image. Each non-empty entry gets a
 * ReportPictureClickListener carrying that string. The ItemActionCallback therefore receives the
 * tapped string, sentinel included, and must tell the cases apart itself.
 */
package com.pelraria.busniess.friends.report.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.business.image.ImageLoader;
import com.pelraria.callback2.ItemActionCallback;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：举报图片适配器
 */
public class ReportPictureAdapter extends RecyclerView.Adapter<ReportPictureAdapter.PictureViewHolder> {
    ItemActionCallback listener;
    private List<String> pictures = new ArrayList<>();
    private Context context;

    public ReportPictureAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull PictureViewHolder holder, int position) {
        // A null or empty list, and any null or empty entry, binds nothing: no image is loaded and
        // no click listener is set.
        if (pictures != null && pictures.size() > 0) {
            String picture = pictures.get(position);
            if (!TextUtils.isEmpty(picture)) {
                holder.itemView.setOnClickListener(new ReportPictureClickListener(this,picture));
                if ("PICTURE_SELECT".equals(picture)) {
                    ImageLoader.loadResourceInto(context, holder.imageView, R.drawable.report_default);
                } else {
                    ImageLoader.loadFitImage(context, holder.imageView, picture);
                }
            }
        }
    }

    public void setOnPictureClickListener(@Nullable ItemActionCallback listener) {
        this.listener = listener;
    }

    /**
     * Keeps the caller's list by reference and does not notify the adapter, so the caller must
     * trigger the redraw.
     */
    public void setPictures(List<String> pictures) {
        this.pictures = pictures;
    }

    @Override
    public int getItemCount() {
        return pictures == null ? 0 : pictures.size();
    }

    @NonNull
    @Override
    public PictureViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent's context, while binding loads images with the context passed
        // to the constructor.
        return new PictureViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_report_pictures, parent, false));
    }

    static class PictureViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        PictureViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_certificate);
        }
    }
}
