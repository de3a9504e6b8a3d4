/*
 * Reports a failed IM beautNum profile update as a PageItem with code 1, the SDK error code as
 * text in the url field and the description as image path.
 */
package com.pelraria.account.im;

import com.pelraria.model.PageItem;
import com.pelraria.report.sender.ReportSender;
import com.tencent.imsdk.TIMCallBack;

final class BeautNumCallBack implements TIMCallBack {

    @Override
    public void onSuccess() {

    }

    @Override
    public void onError(int code, String desc) {
        PageItem item = new PageItem();
        item.setCode(1);
        item.setUrl(String.valueOf(code));
        item.setImagePath(desc);
        item.setName("im_modify_self_error_beautNum");
        ReportSender.dispatchReport(item);
    }

}
