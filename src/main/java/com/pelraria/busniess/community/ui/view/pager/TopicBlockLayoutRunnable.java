/*
 * Splits the measured height of the topic pager's root layout into six equal bands, starting at
 * its top. Each band is stored as a BlockInfo keyed from 6 down to 1, and both the height, kept in
 * pageIndex, and the blocks are handed to the adapter.
 */
package com.pelraria.busniess.community.ui.view.pager;

import com.pelraria.busniess.screenlog.BlockInfo;

class TopicBlockLayoutRunnable implements Runnable {
    final CommunityTopicPager pager;

    TopicBlockLayoutRunnable(CommunityTopicPager communityTopicPager) {
        this.pager = communityTopicPager;
    }

    @Override
    public void run() {
        this.pager.pageIndex = this.pager.rootLayout.getMeasuredHeight();
        // Integer division: a height of 900 gives 150-pixel bands, so key 6 covers top to top+150
        // and key 1 covers top+750 to top+900. Any remainder below 6 pixels lies outside every
        // band.
        int blockHeight = this.pager.pageIndex / 6;
        int top = this.pager.rootLayout.getTop();
        for (int key = 6; key > 0; key--) {
            BlockInfo blockInfo = new BlockInfo();
            blockInfo.setTop(top);
            top += blockHeight;
            blockInfo.setBottom(top);
            this.pager.blockInfos.put(key, blockInfo);
        }
        this.pager.adapter.setPageIndex(this.pager.pageIndex);
        this.pager.adapter.setBlockInfos(this.pager.blockInfos);
    }
}
