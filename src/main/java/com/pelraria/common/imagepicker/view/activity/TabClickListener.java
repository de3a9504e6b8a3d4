/*
 * Handles a tap on one picker tab. A tap on the already selected, expandable tab toggles its
 * expanded state and shows or hides the folder window to match. Any other tap marks this tab
 * collapsed, hides the folder window if it is showing and moves the pager to this tab's index.
 */
package com.pelraria.common.imagepicker.view.activity;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.community.ui.view.widget.SimplePagerTitleViewForCommunity;

class TabClickListener implements View.OnClickListener {
    final PickerNavigatorAdapter navigatorAdapter;
    final SimplePagerTitleViewForCommunity titleView;
    final int index;

    TabClickListener(PickerNavigatorAdapter navigatorAdapter, SimplePagerTitleViewForCommunity titleView, int index) {
        this.navigatorAdapter = navigatorAdapter;
        this.titleView = titleView;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        // Only the current tab with an ImagePickerPager behind it acts as a folder toggle; a tap
        // on any other tab just switches pages.
        if (this.titleView.isSelected() && this.titleView.isExpandable()) {
            if (this.titleView.isExpanded()) {
                this.titleView.setExpanded(false);
                this.navigatorAdapter.activity.hideFolderWindow();
            } else {
                this.titleView.setExpanded(true);
                this.navigatorAdapter.activity.showFolderWindow();
            }
        } else {
            for (SimplePagerTitleViewForCommunity tab : this.navigatorAdapter.activity.titleViews) {
                this.titleView.setExpanded(false);
                // Hiding happens only when the window is actually showing.
                if (this.navigatorAdapter.activity.folderWindow.getVisibility() == View.VISIBLE) {
                    this.navigatorAdapter.activity.hideFolderWindow();
                }
            }

            this.navigatorAdapter.activity.viewPager.setCurrentItem(this.index);
        }

    }
}
