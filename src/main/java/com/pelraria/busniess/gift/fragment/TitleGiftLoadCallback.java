/*
 * Receives gift list results for a TitleGiftTabPager. It rebuilds the pages only when the data tag
 * changes, then updates the empty text, reports progress to the pager's GiftPlayListener and hands
 * the list to GiftListLoader.saveGiftsAsync. On error only the empty text and the progress report
 * run.
 */
package com.pelraria.busniess.gift.fragment;

import android.text.TextUtils;
import android.view.View;

import com.pelraria.gift.cache.GiftListLoader;
import com.pelraria.busniess.blindbox.callback.GiftListListener;
import com.pelraria.busniess.gift.entity.GiftEntity;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.xyz.qingtian.R;

import java.util.List;

class TitleGiftLoadCallback implements GiftListListener
{
    final TitleGiftTabPager pager;

    TitleGiftLoadCallback(TitleGiftTabPager pager)
    {
        this.pager = pager;
    }

    /**
     * The empty text follows the current page's item count.
     */
    private void refreshEmptyView()
    {
        if (pager.getCount() == 0)
        {
            pager.emptyView.setText(ResourceUtils.getResourceString(R.string.gift_str_gift_null));
            pager.emptyView.setVisibility(View.VISIBLE);
        }
        else
        {
            pager.emptyView.setVisibility(View.GONE);
        }
    }

    private void notifyGiftChanged()
    {
        // Reports progress value 3; the noble pager's callback passes 1.
        if (pager.giftChangeListener != null)
        {
            pager.giftChangeListener.onPlayProgress(3);
        }
    }

    @Override
    public void onGiftsLoaded(List<GiftEntity> data, String dataTag)
    {
        // A blank stored tag or a different incoming tag triggers a rebuild; a repeat of the same
        // tag keeps the existing pages and selection.
        if ((StringUtils2.isBlank(pager.currentTabKey)) || (!TextUtils.equals(pager.currentTabKey, dataTag)))
        {
            pager.currentTabKey = dataTag;
            pager.loadGiftPages(data);
        }
        refreshEmptyView();
        notifyGiftChanged();
        GiftListLoader.saveGiftsAsync(data);
    }

    @Override
    public void onError()
    {
        refreshEmptyView();
        notifyGiftChanged();
    }
}
