/*
 * Shows small gifts by passing each received message to a GiftQueueManager that is attached to
 * this view and animates through a GiftAnimator strategy. Every constructor creates the manager,
 * so addGift, release and the listener setters always reach it.
 */
package com.pelraria.busniess.gift.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.pelraria.busniess.gift.bean.GiftMessageBean;
import com.pelraria.gift.animator.listener.GiftAnimator;
import com.pelraria.busniess.blindbox.callback.GiftSingleResultListener;
import com.pelraria.busniess.blindbox.callback.SelectionListener;
import com.pelraria.gift.queue.GiftQueueManager;

public class SmallGiftParentView extends FrameLayout {
    private GiftQueueManager presenter;
    public SmallGiftParentView(Context context) {
        super(context);
        this.initPresenter();
    }

    public SmallGiftParentView(Context context, @Nullable AttributeSet attrs) {
        super(context,attrs);
        this.initPresenter();
    }

    public SmallGiftParentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context,attrs,defStyleAttr);
        this.initPresenter();
    }

    private void initPresenter() {
        // Attaches this view and sets the strategy before any gift can arrive through addGift.
        this.presenter = new GiftQueueManager();
        this.presenter.attach(this);
        this.presenter.setAnimationStrategy(new GiftAnimator());
    }

    public void release() {
        if(this.presenter != null) {
            // Hands release over to the manager's flushPendingGifts.
            this.presenter.flushPendingGifts();
        }
    }

    public void addGift(GiftMessageBean giftMessage) {
        if(this.presenter != null) {
            this.presenter.onGiftReceived(giftMessage);
        }
    }

    public int getGiftLayoutMaxNum() {
        if(this.presenter != null) {
            // The manager's slot count; 0 is returned only when no manager exists.
            return this.presenter.getSlotCount();
        }

        return 0;
    }

    public void setOnGiftLuckAnimationListener(SelectionListener luckAnimLis) {
        // No null check is needed because every constructor sets presenter.
        this.presenter.setLuckListener(luckAnimLis);
    }

    public void setOnSmallGiftViewDismissListener(GiftSingleResultListener dismissLis) {
        this.presenter.setSendListener(dismissLis);
    }
}
