/*
 * Reacts to page selection in the red packet dialog's pager by handing send parameters to the page
 * that became visible. Each page gets them once, since its hasSendParams check stops a repeat.
 * Selecting page 1 also hides the soft keyboard through the window token of the view given at
 * construction.
 */
package com.pelraria.b.m.redpacket.room;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.viewpager.widget.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {

    final RedPacketDialog owner;
    final View view;

    PageChangeListener(RedPacketDialog owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (position == 1) {
            if (!owner.coinRainPager.hasSendParams()) {
                owner.coinRainPager.setSendParams(owner.redPacketType, owner.sourceId);
            }
            if (null != owner.inputMethodManager) {
                owner.inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } else {
            // Page 0 gets the group id, live id and public flag plus an empty string. Pages other
            // than 0 and 1 are ignored.
            if (position == 0 && !owner.redPacketPager.hasSendParams()) {
                owner.redPacketPager.setSendParams(owner.redPacketType, owner.sourceId, owner.groupId
                        , "", owner.liveId, owner.isPublic);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
