/*
 * Reward callback for one staged item of FamilyWeiWangView. On success, while the view still has a
 * context, it shows a dialog listing the rewards. It then sets the item's config bean to status 2
 * and rebinds the small view at that position so it shows the new status. A non-empty error
 * message becomes an error toast, and an empty one is ignored.
 */
package com.pelraria.busniess.family.view;

import android.text.TextUtils;

import com.pelraria.busniess.family.bean.FamilyTaskBean;
import com.pelraria.busniess.family.bean.FamilyWeiWangConfigBean;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.family.callback.FamilyRewardCallback;
import com.pelraria.family.dialog.FamilyRewardDialog;

import java.util.List;

class FamilyWeiWangRewardCallback implements FamilyRewardCallback {
    final FamilyWeiWangView view;
    final FamilyWeiWangConfigBean.ConfigBean bean;
    final int position;

    FamilyWeiWangRewardCallback(FamilyWeiWangView view, FamilyWeiWangConfigBean.ConfigBean bean, int position) {
        this.view = view;
        this.bean = bean;
        this.position = position;
    }
    
    @Override
    public void onRewardsLoaded(List<FamilyTaskBean.Reward> rewards) {
        if (view.getContext() != null) {
            FamilyRewardDialog dialog = new FamilyRewardDialog(view.getContext());
            dialog.addRewards(rewards);
            dialog.setTitle("\u5a01\u671b\u5956\u52b1");
            dialog.show();
            // The status is set before the rebind so the rebound item reflects it.
            bean.setStatus(2);
            // Skips the rebind when the list is too short. For example, position 3 with 3 small
            // views skips it, though the bean keeps status 2.
            if (this.view.smallViews.size() > position) {
                this.view.smallViews.get(position).bind(bean, position);
            }
        }


    }

    @Override
    public void onError(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            UserErrorToaster.showErrorMessage(msg);
        }

    }
}
