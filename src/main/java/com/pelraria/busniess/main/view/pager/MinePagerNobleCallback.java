/*
 * Updates the mine page's noble section from a noble query: the medal, the description and the
 * action text. It then caches a changed level in AccountManager and the IM profile.
 */
package com.pelraria.busniess.main.view.pager;

import android.text.TextUtils;

import com.pelraria.busniess.noble.bean.NobleQueryBean;
import com.pelraria.account.im.AccountManager;
import com.pelraria.account.im.ImProfileUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.noble.callback.NobleQueryCallback;
import com.pelraria.noble.resource.NobleResourceMapper;
import com.pelraria.common.drawable.DateUtils;
import com.pelraria.common.drawable.StringUtils;
import com.xyz.qingtian.R;

class MinePagerNobleCallback implements NobleQueryCallback {
    final MainMinePager pager;

    MinePagerNobleCallback(MainMinePager pager) {
        this.pager = pager;
    }

    @Override
    public void onSuccess(NobleQueryBean result) {
        String level = result.getPeerlevel();
        AccountManager am = AccountManager.getInstance(pager.activity);
        if (TextUtils.isEmpty(level)) {
            pager.nobleDescText.setText(ResourceUtils.getResourceString(R.string.mine_pager_no_nobel));
            pager.openNobleText.setText(ResourceUtils.getResourceString(R.string.mine_pager_open_nobel));
            pager.nobleMedalImage.setImageDrawable(null);
            // An unchanged level returns early and skips both writes. TextUtils.equals treats null
            // and "" as different, so that pair still writes.
            if (TextUtils.equals(level, am.getPeerLevel())) return;
        } else {
            int icon = NobleResourceMapper.getMedalIcon(level);
            // A value of -1 means no medal maps to the level, and the previous image then stays.
            if (icon != -1) {
                pager.nobleMedalImage.setImageResource(icon);
            }
            // Levels at or below 1 show the same texts as having no noble. Example: level "3"
            // shows its title with the expiry date read from peer_expire.
            if (StringUtils.toInt(level) <= StringUtils.toInt("1")) {
                pager.nobleDescText.setText(ResourceUtils.getResourceString(R.string.mine_pager_no_nobel));
                pager.openNobleText.setText(ResourceUtils.getResourceString(R.string.mine_pager_open_nobel));
            } else {
                String name = NobleResourceMapper.getNobleTitle(level);
                String desc = String.format(ResourceUtils.getResourceString(R.string.mine_pager_nobel_expire_time), name, DateUtils.formatDate(DateUtils.parseDate(result.getPeer_expire())));
                pager.nobleDescText.setText(desc);
                pager.openNobleText.setText(ResourceUtils.getResourceString(R.string.mine_pager_continue_nobel));
            }
            if (TextUtils.equals(level, am.getPeerLevel())) return;
        }
        // Reached only when the level differs from the cached one, which keeps the account and the
        // IM profile in step.
        am.setPeerLevel(level);
        ImProfileUtils.setNobleLevel(level);
    }

    @Override
    public void onError(String desc) {
    }
}
