/*
 * Reports a failed IM logout from ImProfileUtils.logout2 with code 0, unlike the code 1 of the
 * profile-update reports.
 */
package com.pelraria.account.im;

import com.pelraria.app.AppGlobals;
import com.pelraria.model.PageItem;
import com.pelraria.report.sender.ReportSender;
import com.tencent.imsdk.TIMCallBack;

final class LogoutCallBack implements TIMCallBack {

    @Override
    public void onSuccess() {

    }

    @Override
    public void onError(int code, String desc) {
        PageItem item = new PageItem();
        item.setCode(0);
        item.setName("im_logout_error");
        item.setUrl(String.valueOf(code));
        item.setImagePath(desc);
        // When reached from AccountManager.logout the record is already offline, so getAccid gives
        // "" and the description reads " :logout error".
        item.setDescription(AccountManager.getInstance(AppGlobals.getContext()).getAccid() + " :logout error");
        ReportSender.dispatchReport(item);
    }

}
