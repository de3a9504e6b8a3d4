/*
 * Chooses the right-button action by priority. With noSaveInfo it returns the result without
 * saving; otherwise a changed tag is sent through updateTag; otherwise the screen simply finishes.
 */
package com.pelraria.busniess.mine.view.activity;

import com.pelraria.common.view.widget.TitleBar;

/**
 * 功能：个人标签右上角按钮点击监听器
 */
class UserTagSettingTitleBarListener implements TitleBar.OnRightBtnClickListener{

    final UserTagSettingActivity activity;

    UserTagSettingTitleBarListener(UserTagSettingActivity roof) {
        activity = roof;
    }

    @Override
    public void onClick() {
        if (activity.noSaveInfo) {
            activity.returnResult();
        } else if (activity.isChanged){
            activity.updateTag(activity.content);
        } else {
            activity.finish();
        }
    }
}
