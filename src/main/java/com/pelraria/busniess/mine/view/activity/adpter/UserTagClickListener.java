/*
 * Toggles the tapped tag in the UserTagAdapter's selection map while keeping "不限" exclusive. It
 * then counts the selected tags. Above maxCount it shows an error toast and unselects the tapped
 * tag; otherwise it joins the selected texts with commas and sends them to onTagSelected. Either
 * way, the whole list is redrawn.
 */
package com.pelraria.busniess.mine.view.activity.adpter;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.common.util.ResourceUtils;
import com.xyz.qingtian.R;

import java.util.Map;

class UserTagClickListener implements View.OnClickListener {
    final UserTagAdapter adapter;
    final int position;

    UserTagClickListener(UserTagAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // A known position is flipped; an unknown one is added as selected in the else branch.
        if (this.adapter.selectedMap.containsKey(Integer.valueOf(this.position))) {
            this.adapter.selectedMap.put(Integer.valueOf(this.position), Boolean.valueOf(!this.adapter.selectedMap.get(Integer.valueOf(this.position)).booleanValue()));
            // unlimitedIndex is -1 when "不限" is absent, and no position key can match it. When it
            // is present and in the map, even as false, toggling any tag clears the whole
            // selection.
            if (this.adapter.selectedMap.containsKey(Integer.valueOf(this.adapter.unlimitedIndex))) {
                this.adapter.selectedMap.clear();
            }
        } else {
            // the "no limit" tag cannot be combined with other tags
            if (this.adapter.selectedMap.containsKey(Integer.valueOf(this.adapter.unlimitedIndex)) || this.position == this.adapter.unlimitedIndex) {
                this.adapter.selectedMap.clear();
            }
            this.adapter.selectedMap.put(Integer.valueOf(this.position), Boolean.valueOf(true));
        }
        // Only true entries count, because refused or unselected tags remain in the map as false.
        int selectCount = 0;
        for (Map.Entry<Integer, Boolean> entry : this.adapter.selectedMap.entrySet()) {
            if (entry.getValue().booleanValue()) {
                selectCount++;
            }
        }
        // Example: with maxCount 3 and three tags selected, a fourth tap gives 4 > 3, so the toast
        // shows and that tag is set back to false; the listener is not called.
        if (selectCount > this.adapter.maxCount) {
            UserErrorToaster.showErrorMessage(String.format(ResourceUtils.getResourceString(R.string.edituser_tag_max), Integer.valueOf(this.adapter.maxCount)));
            this.adapter.selectedMap.put(Integer.valueOf(this.position), Boolean.valueOf(false));
        } else {
            StringBuilder tag = new StringBuilder();
            // Texts are joined in the HashMap's iteration order, not in the order of taps.
            for (Map.Entry<Integer, Boolean> entry2 : this.adapter.selectedMap.entrySet()) {
                if (entry2.getValue().booleanValue()) {
                    tag.append(this.adapter.tags.get(entry2.getKey().intValue())).append(",");
                }
            }
            // Drops the trailing comma; when nothing is selected the listener gets an empty
            // string.
            if (tag.length() > 0) {
                tag.deleteCharAt(tag.length() - 1);
            }
            this.adapter.listener.onTagSelected(v, tag.toString());
        }
        // Redraws every item, since a clear can change rows other than the tapped one.
        this.adapter.notifyDataSetChanged();
    }
}
