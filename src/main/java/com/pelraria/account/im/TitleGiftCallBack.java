/*
 * Reports a failed write of the four title-gift fields from setTitleGift as a code-1 PageItem with
 * the SDK code and description.
 */
package com.pelraria.account.im;

import com.pelraria.model.PageItem;
import com.pelraria.report.sender.ReportSender;
import com.tencent.imsdk.TIMCallBack;

final class TitleGiftCallBack implements TIMCallBack {

    @Override
    public void onSuccess() {

    }

    @Override
    public void onError(int code, String desc) {
        PageItem item = new PageItem();
        item.setCode(1);
        item.setUrl(String.valueOf(code));
        item.setImagePath(desc);
        item.setName("im_modify_self_error_title_gift");
        ReportSender.dispatchReport(item);
    }

}
