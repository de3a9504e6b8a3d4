/*
 * Reports a newest-page story to the screen log when the adapter calls onItemClick with its
 * position, using the manager keyed by the story's point id type.
 */
package com.pelraria.busniess.lovestory.pager;

import android.text.TextUtils;

import com.pelraria.busniess.lovestory.bean.LoveStoryInfo;
import com.pelraria.busniess.screenlog.ScreenLogManager;
import com.pelraria.common.loopview.OnItemClickListener;

class NewestItemExposureListener implements OnItemClickListener {

    final LoveStoryNewestPager pager;

    NewestItemExposureListener(LoveStoryNewestPager pager) {
        this.pager = pager;
    }

    @Override
    public void onItemClick(int position) {
        LoveStoryInfo loveStoryInfo = pager.items.get(position);
        // Null stories and stories without a point id type are skipped; the position must be
        // within items, or get throws.
        if (loveStoryInfo != null && !TextUtils.isEmpty(loveStoryInfo.getPointIdType())) {
            ScreenLogManager.getInstance(loveStoryInfo.getPointIdType()).reportEntity(loveStoryInfo);
        }
    }
}
