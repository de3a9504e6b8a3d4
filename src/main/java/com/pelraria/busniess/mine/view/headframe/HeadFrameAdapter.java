/*
 * RecyclerView adapter over the caller's list, held by reference and not copied. Each row loads
 * the bean's style image, shows its name and a description chosen by the owned flag. The selection
 * mark is read from each bean's isSelect, so the caller changes beans and notifies the adapter to
 * move it. Taps go to the OnItemClickListener as positions; the adapter itself changes nothing.
 */
package com.pelraria.busniess.mine.view.headframe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.mine.view.headframe.bean.HeadFrameBean;
import com.pelraria.headframe.api.HeadFrameExpireText;
import com.xyz.qingtian.R;

import java.util.List;

/**
 * Grid of head frames (or cars) to pick from: the frame's image, its name and, for owned ones, how
 * long it lasts; for the others, how it is got. isSelect marks the picked item.
 */
public class HeadFrameAdapter extends RecyclerView.Adapter<HeadFrameAdapter.HeadFrameViewHolder> {

    private Context context;
    private List<HeadFrameBean> headFrames;
    /**
     * True when the two-argument constructor is used; it picks expiry text over remarks.
     */
    private boolean owned;
    private OnItemClickListener listener;

    public HeadFrameAdapter(Context context, List<HeadFrameBean> headFrames) {
        this(context, headFrames, true);
    }

    public HeadFrameAdapter(Context context, List<HeadFrameBean> headFrames, boolean owned) {
        this.context = context;
        this.headFrames = headFrames;
        this.owned = owned;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public HeadFrameViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching; the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_head_frame, parent, false);
        return new HeadFrameViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HeadFrameViewHolder holder, final int position) {
        HeadFrameBean headFrame = headFrames.get(position);
        // The bean's style holds the image address passed to the loader.
        ImageLoader.loadImageDefault(holder.frameImage, headFrame.getStyle());
        holder.nameText.setText(headFrame.getName());
        // Owned items show expiry text that HeadFrameExpireText formats from expiretime and
        // method; other items show the bean's remarks.
        holder.descText.setText(owned ? HeadFrameExpireText.formatExpiry(headFrame.getExpiretime(), headFrame.getMethod())
                : headFrame.getRemarks());
        // Sets both the row's selected state, for selector backgrounds, and the mark, so a change
        // to isSelect shows only after the row is bound again.
        holder.itemView.setSelected(headFrame.isSelect());
        holder.selectMark.setVisibility(headFrame.isSelect() ? View.VISIBLE : View.GONE);
        // A new listener is made on every bind and captures the position bound here; after the
        // list changes, the adapter must be notified for taps to match the rows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackMethodHook.onClick(v);
                if (listener != null) {
                    // With no listener set, taps are ignored.
                    listener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return headFrames.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Looks up the four views once per inflated row so binds reuse them.
     */
    static class HeadFrameViewHolder extends RecyclerView.ViewHolder {

        ImageView frameImage;
        ImageView selectMark;
        TextView nameText;
        TextView descText;

        HeadFrameViewHolder(View itemView) {
            super(itemView);
            frameImage = itemView.findViewById(R.id.iv_head_frame);
            selectMark = itemView.findViewById(R.id.iv_head_frame_select);
            nameText = itemView.findViewById(R.id.tv_frame_title);
            descText = itemView.findViewById(R.id.tv_frame_des);
        }
    }
}
