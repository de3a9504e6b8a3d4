/*
 * Adapter for radio live room backgrounds. Each row loads the background's list image, shows a tag
 * for animated backgrounds and draws a pink outline mask on the selected one. Clicking the image
 * runs RadioBgClickListener, which moves the selection within items and reports it to the
 * RadioLiveBgDialog listener held here.
 */
package com.pelraria.busniess.live.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.live.bean.RadioLiveBgBean;
import com.pelraria.busniess.live.dialog.RadioLiveBgDialog;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.xyz.qingtian.R;

import java.util.List;

public class RadioLiveBgAdapter extends RecyclerView.Adapter<RadioLiveBgAdapter.RadioLiveBgViewHolder> {

    /**
     * Package-visible so RadioBgClickListener can clear and set the selection flags directly.
     */
    List<RadioLiveBgBean> items;

    /**
     * Passed in at construction and read by RadioBgClickListener, which checks it for null before
     * use.
     */
    RadioLiveBgDialog.RadioLiveBgListener listener;

    private Context context;

    public RadioLiveBgAdapter(Context context, List<RadioLiveBgBean> items, RadioLiveBgDialog.RadioLiveBgListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RadioLiveBgViewHolder holder, int position) {
        RadioLiveBgBean bean = items.get(position);
        ImageLoader.loadFitImage(context, holder.bgImage, bean.getListstyle());
        // Both visibility branches are set on every bind, so a recycled row never keeps the tag or
        // mask from a previous bean.
        if (bean.isAnim()) {
            holder.animText.setVisibility(View.VISIBLE);
        } else {
            holder.animText.setVisibility(View.GONE);
        }
        if (bean.isSelected()) {
            holder.maskView.setVisibility(View.VISIBLE);
        } else {
            holder.maskView.setVisibility(View.GONE);
        }

        holder.bgImage.setOnClickListener(new RadioBgClickListener(this, bean));
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows.
        return items != null ? items.size() : 0;
    }

    @NonNull
    @Override
    public RadioLiveBgViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout root's layout params are not applied.
        return new RadioLiveBgViewHolder(View.inflate(context, R.layout.item_radio_live_bg, null));
    }

    public static class RadioLiveBgViewHolder extends RecyclerView.ViewHolder {

        View maskView;
        ImageView bgImage;
        TextView animText;

        public RadioLiveBgViewHolder(View itemView) {
            super(itemView);
            maskView = itemView.findViewById(R.id.mask);
            bgImage = itemView.findViewById(R.id.iv_bg);
            animText = itemView.findViewById(R.id.tv_anim);
            // The mask is a 2dp pink stroke with 4dp corners, and the tag is a 3dp-radius orange
            // gradient. Both are built once per holder, not on every bind.
            maskView.setBackground(DrawableUtils.createStrokeDrawable(ResourceUtils.parseColorString("#FF5BB9"), DensityUtils.dpIntToPx(4), DensityUtils.dpIntToPx(2)));
            animText.setBackground(DrawableUtils.createGradientDrawable(DensityUtils.dpIntToPx(3), new int[]{ResourceUtils.parseColorString("#FE870D"), ResourceUtils.parseColorString("#FFBE0D")}, GradientDrawable.Orientation.LEFT_RIGHT));
        }

    }
}
