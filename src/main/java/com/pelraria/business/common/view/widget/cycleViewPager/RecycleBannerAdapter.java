/*
 * Pager adapter that inflates the same layout for every page. It passes each view and its position
 * to the ItemClickListener, which fills in the content. InfinitePagerAdapter reports five times
 * getRealCount and reduces positions modulo it in getItemView. For example, with 3 items, page 7
 * arrives here as 1. The data list is kept by reference, so the count follows later changes to it.
 */
package com.pelraria.business.common.view.widget.cycleViewPager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class RecycleBannerAdapter extends InfinitePagerAdapter {
    private Context context;
    private int layoutRes = 0;  // layout的id
    private List dataList;

    // item click
    private InitRecycleViewpager.ItemClickListener itemClickListener;

    public RecycleBannerAdapter(int layoutRes, List dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
        this.layoutRes = layoutRes;
    }


    /**
     * A recycled view already carries its holder in its tag; a new view is inflated with no
     * parent, and its holder is attached. With a null parent, the layout root's layout_ attributes
     * are not applied.
     */
    @Override
    public View getView(int position, View itemView, ViewGroup container) {
        ViewHolder holder = null;
        if (null != itemView) {
            holder = (ViewHolder) itemView.getTag();
        } else {
            itemView = LayoutInflater.from(context).inflate(layoutRes, null);
            holder = new ViewHolder();
            holder.itemView = itemView;
            itemView.setTag(holder);
        }

        // Runs on every bind, for both new and reused views, so the listener must fully rewrite
        // the page content.
        if (null != itemClickListener) {
            itemClickListener.onItemClick(holder.itemView, position);
        }


        return itemView;
    }


    public void setItemClickListener(InitRecycleViewpager.ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getRealCount() {
        // Throws if the list is null; InitRecycleViewpager builds this adapter only with a
        // non-empty list.
        return dataList.size();
    }

    class ViewHolder {
        View itemView;
    }

    }
