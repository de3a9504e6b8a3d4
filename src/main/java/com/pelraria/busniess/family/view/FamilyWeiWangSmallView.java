/*
 * Draws one milestone marker for a progress bar: a gift icon with its threshold number. bind sets
 * the number, picks the icon from the status, starts or stops a wobble animation, and makes the
 * icon report its position when clicked. Animations are stored in a map that the parent supplies,
 * keyed by position, so binding the same position again reuses its AnimatorSet. setAnimatorSetMap
 * must be called before bind, otherwise the map lookups throw NullPointerException.
 */
package com.pelraria.busniess.family.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelraria.busniess.family.bean.FamilyWeiWangConfigBean;
import com.pelraria.common.drawable.DensityUtils;
import com.xyz.qingtian.R;

import java.util.concurrent.ConcurrentHashMap;

public class FamilyWeiWangSmallView extends FrameLayout {

    private Context context;
    private ImageView giftImage;
    OnItemClickListener itemClickListener;
    private TextView numText;
    /**
     * Shared with the parent and the sibling markers. Entries are keyed by position index, not by
     * view.
     */
    private ConcurrentHashMap<Integer, AnimatorSet> animatorSetMap;

    public FamilyWeiWangSmallView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public FamilyWeiWangSmallView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context){
        this.context = context;
        inflate(context, R.layout.item_family_wei_wang_layout,this);
        giftImage = this.findViewById(R.id.iv_wei_wang_gift);
        numText = this.findViewById(R.id.tv_wei_wang_num);
    }

    /**
     * Cancelling leaves the image wherever the animation stopped, so translation and rotation are
     * set back to rest. A position with no stored animation is left untouched.
     */
    private void stopAnimation(View view,int position){
        AnimatorSet animatorSet = animatorSetMap.get(position);
        if (animatorSet != null){
            animatorSet.cancel();
            view.setTranslationX(0);
            view.setRotation(0);
        }
    }

    /**
     * Restarts the stored set for this position if there is one. Otherwise it builds a new set: a
     * -2 to 2 px horizontal shift and a -15 to 15 degree rotation, each lasting 450ms and
     * repeating forever in reverse, started after a 450ms delay. A stored set keeps animating the
     * image it was built with.
     */
    private void startAnimation(ImageView imageView,int position){
        AnimatorSet animatorSet = animatorSetMap.get(position);
        if (animatorSet != null){
            animatorSet.start();
        }else {
            ObjectAnimator tran = ObjectAnimator.ofFloat(imageView, "translationX", -2f, 2f);
            tran.setDuration(450);
            tran.setRepeatCount(ValueAnimator.INFINITE);
            tran.setRepeatMode(ValueAnimator.REVERSE);

            ObjectAnimator rotate = ObjectAnimator.ofFloat(imageView, "rotation", -15, 15);
            rotate.setDuration(450);
            rotate.setRepeatCount(ValueAnimator.INFINITE);
            rotate.setRepeatMode(ValueAnimator.REVERSE);

            AnimatorSet animation = new AnimatorSet();
            animation.playTogether(tran, rotate);
            animation.setStartDelay(450);
            animation.start();
            animatorSetMap.put(position, animation);
        }
    }

    /**
     * Status 1 shows the reached icon and animates. Status 2 and any other value show static icons
     * and stop the animation.
     */
    private void updateGiftState(ImageView imageView,int status,int position){
        //1达成 2完成领取 其他未达成
        boolean animation = true;
        if (2 == status ){
            imageView.setImageResource(R.drawable.icon_gift_ww_received);
            animation = false;
        }else if (1 == status){
            imageView.setImageResource(R.drawable.icon_gift_ww_achieve);
        }else {
            imageView.setImageResource(R.drawable.icon_gift_ww_not_received);
            animation = false;
        }
        if (animation){
            startAnimation(imageView,position);
        }else {
            stopAnimation(imageView,position);
        }
    }

    /**
     * Returns the pixel width of text in the number label's paint, but never less than 26dp. A
     * short number such as "5" therefore still reserves the same width when the parent centres the
     * marker on it.
     */
    public int measureTextWidth(String text) {
        Rect bounds = new Rect();
        TextPaint textPaint = numText.getPaint();
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        if (bounds.width() > DensityUtils.dpIntToPx(26)) {
            return bounds.width();
        } else {
            return DensityUtils.dpIntToPx(26);
        }
    }

    public void bind(FamilyWeiWangConfigBean.ConfigBean configBean, int position) {
        numText.setText(String.valueOf(configBean.getFamily()));
        updateGiftState(giftImage,configBean.getStatus(),position);
        // A new listener is created on every bind and carries the position passed here.
        giftImage.setOnClickListener(new FamilyWeiWangItemClickListener(this, position));
    }

    public void setAnimatorSetMap(ConcurrentHashMap<Integer, AnimatorSet> animatorSetMap) {
        this.animatorSetMap = animatorSetMap;
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.itemClickListener = onItemClickListener;
    }
}
