/*
 * Shows feedback pictures from a list of strings. The entry PICTURE_SELECT renders as a slot with
 * the report_default image and no delete button, and every other non-empty entry loads as an image
 * with a visible delete button. Taps on a picture and on its delete button are wrapped in listener
 * objects that hold the adapter and either the picture string or the position.
 */
package com.pelraria.busniess.mine.view.activity.adpter;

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
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

public class FeedbackPicAdapter extends RecyclerView.Adapter<FeedbackPicAdapter.FeedbackPicViewHolder> {
    private List<String> pictures = new ArrayList<>();
    private Context context;
    FeedbackPicListener listener;

    public FeedbackPicAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull FeedbackPicViewHolder holder, int i) {
        // A null or empty entry binds nothing, so a recycled holder keeps whatever image and
        // listeners it had before.
        if (pictures != null && pictures.size() > 0) {
            String pictrue = pictures.get(i);
            if (!TextUtils.isEmpty(pictrue)) {
                //列表点击事件
                holder.itemView.setOnClickListener(new FeedbackPicClickListener(this, pictrue));
                // The delete listener keeps the bind-time position i, so rows must be rebound
                // after items are removed or moved for positions to stay correct.
                holder.deleteButton.setOnClickListener(new FeedbackPicPositionClickListener(this, i));
                if ("PICTURE_SELECT".equals(pictrue)) {
                    ImageLoader.loadResourceInto(context, holder.picture, R.drawable.report_default);
                    holder.deleteButton.setVisibility(View.GONE);
                } else {
                    //显示图片
                    ImageLoader.loadFitImage(context, holder.picture, pictrue);
                    holder.deleteButton.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public void setListener(@Nullable FeedbackPicListener listener) {
        this.listener = listener;
    }

    public void setPictures(List<String> pictures) {
        // Replaces only the list reference; the caller must notify the adapter for the rows to
        // refresh.
        this.pictures = pictures;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return pictures == null ? 0 : pictures.size();
    }

    @NonNull
    @Override
    public FeedbackPicViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new FeedbackPicViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_feedback_pic, viewGroup, false));
    }

    static class FeedbackPicViewHolder extends RecyclerView.ViewHolder {
        ImageView picture;
        ImageView deleteButton;

        FeedbackPicViewHolder(@NonNull View itemView) {
            super(itemView);
            picture = itemView.findViewById(R.id.iv_certificate);
            deleteButton = itemView.findViewById(R.id.iv_delete);
        }
    }

    public interface FeedbackPicListener {
        void onPictureClick(View view, Object object);

        void onDelete(int position);
    }
}
