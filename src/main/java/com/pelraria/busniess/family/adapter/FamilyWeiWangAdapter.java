/*
 * Shows the weiwang reward tiers as rows with a number and a gift icon whose image follows the
 * tier status. Status 1 icons shake with an endless translation-plus-rotation AnimatorSet. Sets
 * are kept per position in a map and reused when that position binds again. Before any start,
 * every set stored for the position or targeting the same view is cancelled, so a recycled view
 * runs at most one shake. Gift taps create a WeiWangClickListener with the row position.
 */
package com.pelraria.busniess.family.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.busniess.family.bean.FamilyWeiWangConfigBean;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class FamilyWeiWangAdapter extends RecyclerView.Adapter<FamilyWeiWangAdapter.WeiWangViewHolder> {

    /**
     * Starts empty, so the row count is 0 until the list holds entries.
     */
    private List<FamilyWeiWangConfigBean.ConfigBean> items = new ArrayList<>();
    /**
     * Keyed by adapter position. A set is built the first time a position shakes and kept for
     * reuse afterwards.
     */
    private ConcurrentHashMap<Integer, AnimatorSet> animators = new ConcurrentHashMap<>();

    @Override
    public void onBindViewHolder(WeiWangViewHolder holder, int position) {
        FamilyWeiWangConfigBean.ConfigBean configBean = items.get(position);
        // The family value is shown as plain text through String.valueOf.
        holder.numText.setText(String.valueOf(configBean.getFamily()));

        // Status 2 shows the received image, status 1 the achieved image with shaking, and any
        // other value the not-received image.
        updateGiftIcon(holder.giftIcon, configBean.getStatus(), position);

        holder.giftIcon.setOnClickListener(new WeiWangClickListener(this,position));
    }


    // Only status 1 (reward reached, not yet received) shakes the gift icon
    private void updateGiftIcon(ImageView imageView, int status, int position) {
        boolean isStart = false;
        if (2 == status) {
            imageView.setImageResource(R.drawable.icon_gift_ww_received);
        } else if (1 == status) {
            isStart = true;
            imageView.setImageResource(R.drawable.icon_gift_ww_achieve);
        } else {
            imageView.setImageResource(R.drawable.icon_gift_ww_not_received);
        }
        // Reset runs in both branches, so a recycled view that was shaking for another row stops
        // and returns to rest before showing a still image.
        if (isStart) {
            resetAnimation(imageView, position);
            startAnimation(imageView, position);
        } else {
            resetAnimation(imageView, position);
        }
    }


    /**
     * Cancels the set stored for this position and any set running on this view, and puts the
     * view back to no offset and no rotation.
     */
    private void resetAnimation(View view, int position) {
        AnimatorSet animatorSet = animators.get(position);
        if (null != animatorSet) {
            animatorSet.cancel();
        }
        // A recycled view can still be the target of a set stored under a different position, so
        // every set is checked. The cast holds because startAnimation stores only sets built from
        // two ObjectAnimators.
        for (AnimatorSet set : animators.values()) {
            if (((ObjectAnimator) set.getChildAnimations().get(0)).getTarget() == view) {
                set.cancel();
            }
        }
        // Cancelling can leave the view mid-swing, so the offset and rotation are zeroed by hand.
        view.setTranslationX(0);
        view.setRotation(0);
    }

    /**
     * A set already stored for the position is restarted on the given view. A new one is built only the
     * first time.
     */
    private void startAnimation(ImageView imageView, int position) {
        AnimatorSet animatorSet = animators.get(position);
        if (null != animatorSet) {
            // The stored set is pointed at the current view, because the holder bound to this
            // position may differ from the one the set was built for.
            animatorSet.setTarget(imageView);
            animatorSet.start();
        } else {
            // The icon swings between -2 and 2 px horizontally while rotating between -15 and 15
            // degrees, 450 ms per direction, reversing forever; the whole set starts after a 450
            // ms delay.
            ObjectAnimator translat = ObjectAnimator.ofFloat(imageView, "translationX", -2, 2);
            translat.setDuration(450);
            translat.setRepeatCount(Animation.INFINITE);
            translat.setRepeatMode(Animation.REVERSE);
            ObjectAnimator rotate = ObjectAnimator.ofFloat(imageView, "rotation", -15, 15);
            rotate.setDuration(450);
            rotate.setRepeatCount(Animation.INFINITE);
            rotate.setRepeatMode(Animation.REVERSE);
            animatorSet = new AnimatorSet();
            animatorSet.playTogether(translat, rotate);
            animatorSet.setStartDelay(450);
            animatorSet.start();
            // The set is stored after starting so that the next bind of this position takes the
            // restart path above.
            animators.put(position, animatorSet);
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public WeiWangViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The item is inflated against the parent without attaching, so its XML layout params
        // apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_family_wei_wang_layout, parent, false);
        return new WeiWangViewHolder(view);
    }

    public class WeiWangViewHolder extends RecyclerView.ViewHolder {

        ImageView giftIcon;
        TextView numText;

        public WeiWangViewHolder(View itemView) {
            super(itemView);
            giftIcon = itemView.findViewById(R.id.iv_wei_wang_gift);
            numText = itemView.findViewById(R.id.tv_wei_wang_num);
        }
    }

    /**
     * Package-visible gift callback, null unless something in this package assigns it.
     */
    OnGiftClickListener clickListener;

    /**
     * Receives the position of the tapped gift row.
     */
    public interface OnGiftClickListener {
        void onItemClick(int position);
    }

}
