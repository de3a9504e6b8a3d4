/*
 * Prepares a page of the send dialog when it is selected: page 0 shows the question view, loads
 * the airdrops pager and hides the keyboard, page 1 hides the question view and gives the
 * red-packet pager its send parameters, and any other page only hides the question view.
 */
package com.pelraria.busniess.airdrops.dialog;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.viewpager.widget.ViewPager;

class TabPageChangeListener implements ViewPager.OnPageChangeListener
{
    final View anchorView;
    final SendAirdropsDialog panel;
    
    TabPageChangeListener(final SendAirdropsDialog panel, final View anchorView) {
        this.panel = panel;
        this.anchorView = anchorView;
    }
    
    @Override
    public void onPageScrollStateChanged(final int n) {
    }
    
    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
    }
    
    @Override
    public void onPageSelected(final int n) {
        if (n == 0) {
            this.panel.questionView.setVisibility(View.VISIBLE);
            // hasAirdrops and hasSendParams make each pager load on its first selection only, not
            // on every return.
            if (!this.panel.airdropsPager.hasAirdrops()) {
                this.panel.airdropsPager.show(this.panel.sendType, this.panel.senderId);
            }
            if (this.panel.inputMethodManager != null) {
                // Hides the keyboard on returning to the first tab; anchorView supplies the window
                // token.
                this.panel.inputMethodManager.hideSoftInputFromWindow(this.anchorView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        else if (n == 1) {
            this.panel.questionView.setVisibility(View.GONE);
            if (!this.panel.redPacketPager.hasSendParams()) {
                // Takes the panel's fields as they stand at this selection; later changes reach
                // the pager only while hasSendParams is still false.
                this.panel.redPacketPager.setSendParams(this.panel.sendType, this.panel.senderName, this.panel.senderId, this.panel.groupId, "", this.panel.isPublic);
            }
        }
        else {
            this.panel.questionView.setVisibility(View.GONE);
        }
    }
}
