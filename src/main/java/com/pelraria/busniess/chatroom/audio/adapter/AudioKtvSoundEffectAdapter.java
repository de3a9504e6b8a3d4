/*
 * Shows KTV sound-effect modes as cover tiles in a RecyclerView, styling each tile from the mode's
 * check flag. A checked mode gets white text, an unfiltered cover and a visible mask; unchecked
 * modes get grey text and a darkened cover. Clicks go to KtvSoundEffectClickListener with this
 * adapter and the mode. OnEffectSelectedListener is the callback type held in
 * onEffectSelectedListener.
 */
package com.pelraria.busniess.chatroom.audio.adapter;

import android.graphics.Color;
import android.graphics.ColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.busniess.chatroom.bean.KtvSoundEffectMode;
import com.xyz.qingtian.R;

import java.util.List;

public class AudioKtvSoundEffectAdapter extends RecyclerView.Adapter<AudioKtvSoundEffectAdapter.SoundEffectViewHolder> {

    final List<KtvSoundEffectMode> modes;
    private final String selectedKey;
    /**
     * Package-visible, and null until setOnModeSelectListener is called.
     */
    OnEffectSelectedListener onEffectSelectedListener;

    public AudioKtvSoundEffectAdapter(List<KtvSoundEffectMode> modes, String selectedKey) {
        this.modes = modes;
        this.selectedKey = selectedKey;
    }

    @Override
    public SoundEffectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sound_effect_layout, parent, false);
        return new SoundEffectViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(SoundEffectViewHolder holder, int position) {
        KtvSoundEffectMode modeVo = modes.get(position);
        holder.coverView.setImageResource(modeVo.getSoundEffectCover());
        holder.nameView.setText(modeVo.getSoundEffectName());
        holder.nameView.setTextColor(Color.parseColor(modeVo.isCheck() ? "#FFFFFF" : "#A0A1A7"));
        ColorFilter colorFilter;
        if (modeVo.isCheck()) {
            // Color 0x00000000 has zero alpha, so SRC_ATOP leaves the cover as is; a filter is
            // still set so that a recycled holder loses any earlier dark filter.
            colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(0x00000000, BlendModeCompat.SRC_ATOP);
            holder.maskView.setVisibility(View.VISIBLE);
        } else {
            // 0x4D000000 is black with alpha 0x4D, 77 of 255 or about 30 percent, and SRC_ATOP
            // draws it only over the cover's opaque pixels.
            colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(0x4D000000, BlendModeCompat.SRC_ATOP);
            // INVISIBLE rather than GONE keeps the mask's space in the layout, so tile sizes do
            // not shift between states.
            holder.maskView.setVisibility(View.INVISIBLE);
        }
        holder.coverView.setColorFilter(colorFilter);
        holder.itemView.setOnClickListener(new KtvSoundEffectClickListener(this,modeVo));
    }
    public void setOnModeSelectListener(OnEffectSelectedListener listener) {
        this.onEffectSelectedListener = listener;
    }

    @Override
    public int getItemCount() {
        return modes.size();
    }


    public static class SoundEffectViewHolder extends RecyclerView.ViewHolder {
        private final ImageView coverView;
        private final TextView nameView;
        private final View maskView;

        public SoundEffectViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tvEffectName);
            coverView = itemView.findViewById(R.id.ivAvatar);
            maskView = itemView.findViewById(R.id.ivMask);
        }
    }
    /**
     * Callback type for a chosen mode; an implementation is registered through
     * setOnModeSelectListener.
     */
    public interface OnEffectSelectedListener {
        void onEffectSelected(KtvSoundEffectMode mode);
    }
}
