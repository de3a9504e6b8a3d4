/*
 * RecyclerView adapter for the media picker grid. Each cell is a square a third of the screen
 * width, minus spacing. A cell shows a thumbnail, or a fixed drawable for type 3. Type 2 cells
 * also show a duration label. The check icon appears only in single-select mode and never for
 * types 2 and 3. The selection lives in selectedFiles and is matched by path. setData replaces the
 * selection and reports the count. Clicks go through ImagePickerItemClickListener and
 * ImageSelectClickListener, which both receive the adapter itself.
 */
package com.pelraria.common.imagepicker.view.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.app.AppGlobals;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.comment.list.CommentConverter;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.common.imagepicker.bean.MediaFile;
import com.pelraria.common.imagepicker.view.widget.SquareImageView;
import com.pelraria.common.imagepicker.view.widget.SquareRelativeLayout;
import com.pelraria.common.drawable.ScreenUtils;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.PickerViewHolder> {

    private Activity activity;
    private LayoutInflater inflater;
    private List<MediaFile> items;
    /**
     * Package-visible so the click listeners can change it. getSelectedFiles returns this same
     * list, not a copy.
     */
    ArrayList<MediaFile> selectedFiles = new ArrayList<>();
    /**
     * Upper bound on selections; once it is reached, unselected cells are dimmed in
     * onBindViewHolder.
     */
    int maxCount;
    PickerSelectionListener selectionListener;
    private boolean multiSelect;

    public ImagePickerAdapter(Activity activity, List<MediaFile> items, int maxCount, boolean multiSelect) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.items = items;
        this.maxCount = maxCount;
        this.multiSelect = multiSelect;
    }

    class PickerViewHolder extends RecyclerView.ViewHolder {
        SquareImageView imageView;
        ImageView checkIcon;
        SquareRelativeLayout itemLayout;
        TextView durationView;

        PickerViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_item_image);
            checkIcon = view.findViewById(R.id.iv_item_check);
            itemLayout = view.findViewById(R.id.item_layout);
            durationView = view.findViewById(R.id.duration);

            // Three columns share the screen width less 34 dp of spacing. For example, a 1080 px
            // screen at density 3 loses 102 px, which leaves 326 px squares.
            int width = (ScreenUtils.getScreenWidth(AppGlobals.getContext()) - DensityUtils.dpIntToPx(34)) / 3;
            view.setLayoutParams(new RelativeLayout.LayoutParams(width, width));
        }
    }

    @Override
    public PickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_recyclerview_image, parent, false);
        PickerViewHolder pickerViewHolder = new PickerViewHolder(view);
        return pickerViewHolder;
    }

    @Override
    public void onBindViewHolder(PickerViewHolder holder, final int position) {
        final MediaFile mediaItem = items.get(position);
        bindMedia(holder, mediaItem);
        holder.itemLayout.setOnClickListener(new ImagePickerItemClickListener(this, position));
        // The icon is INVISIBLE, not GONE, so it keeps its space in the cell layout; multi-select
        // mode hides it for every item.
        if (multiSelect || mediaItem.getType() == 3 || mediaItem.getType() == 2) {
            holder.checkIcon.setVisibility(View.INVISIBLE);
        } else {
            holder.checkIcon.setVisibility(View.VISIBLE);
        }

        if (mediaItem.getType() == 2) {
            holder.durationView.setText(CommentConverter.formatDuration(String.valueOf(mediaItem.getDuration())));
            holder.durationView.setVisibility(View.VISIBLE);
        } else {
            holder.durationView.setVisibility(View.GONE);
        }

        // 已选数量达到上限时，置灰未选中的媒体文件
        if (selectedFiles.size() >= maxCount && !mediaItem.isSelected()) {
            holder.imageView.setColorFilter(Color.parseColor("#b3ffffff"));
        } else {
            holder.imageView.setColorFilter(null);
        }
        holder.checkIcon.setOnClickListener(new ImageSelectClickListener(this, mediaItem, holder));
    }

    /**
     * Types 1 and 2 refresh the check drawable and load the thumbnail from the path. Type 3 only
     * sets a fixed drawable, and any other type sets nothing.
     */
    private void bindMedia(PickerViewHolder holder, MediaFile mediaItem) {
        switch (mediaItem.getType()) {
            case 1:
            case 2:
                updateCheckState(holder, mediaItem.getPath());
                ImageLoader.loadImageFallback(activity, holder.imageView, mediaItem.getPath());
                break;
            case 3:
                holder.imageView.setImageResource(R.drawable.take_pic_icon);
                break;
        }
    }

    void updateCheckState(PickerViewHolder holder, String path) {
        if (isPathSelected(path)) {
            holder.checkIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_image_checked));
        } else {
            holder.checkIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_image_check));
        }
    }

    /**
     * Linear scan that compares paths with TextUtils.equals, so two null paths count as a match;
     * the cost grows with the selection size.
     */
    private boolean isPathSelected(String path) {
        for (int i = 0; i < selectedFiles.size(); i++) {
            if (TextUtils.equals((selectedFiles.get(i)).getPath(), path)) {
                return true;
            }
        }
        return false;
    }

    public void setSelectionListener(PickerSelectionListener listener) {
        selectionListener = listener;
    }

    /**
     * Copies the given files into the existing list and redraws every cell, then reports the new
     * count. The list object itself is kept, so earlier getSelectedFiles references see the
     * change.
     */
    public void setData(List<MediaFile> paths) {
        selectedFiles.clear();
        selectedFiles.addAll(paths);
        notifyDataSetChanged();

        if (selectionListener != null) {
            selectionListener.onCountChanged(selectedFiles.size());
        }
    }

    /**
     * Unlike setData, this does not report the new count to the selection listener.
     */
    public void clearSelection() {
        selectedFiles.clear();
        notifyDataSetChanged();
    }

    public ArrayList<MediaFile> getSelectedFiles() {
        return selectedFiles;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public interface PickerSelectionListener {
        void onCountChanged(int count);

        void onItemClicked(View view, int position);
    }
}
