/*
 * Handles the result of loading a gift's SVGA animation. A loaded entity goes to the view to have
 * user names applied, and a failure clears the playing flag and sends an error report.
 */
package com.pelraria.busniess.gift.view;

import com.pelraria.busniess.gift.bean.GiftMessageBean;
import com.pelraria.callback.RequestCallback;
import com.pelraria.model.PageItem;
import com.pelraria.report.sender.ReportSender;
import com.xyz.qingtian.svgaplayer.SVGAVideoEntity;

class BigGiftErrorLogCallback implements RequestCallback<SVGAVideoEntity> {
    private final BigGiftView view;
    final GiftMessageBean bean;

    BigGiftErrorLogCallback(BigGiftView view, GiftMessageBean bean) {
        this.view = view;
        this.bean = bean;
    }

    @Override
    public void onSuccess(SVGAVideoEntity item) {
        view.applyUserNames(bean, item);
    }

    @Override
    public void onError(int code, String msg) {
        view.playing = false;
        PageItem report = new PageItem();
        report.setCode(38);
        report.setName("sub_type_effects_resource_play_local_error");
        // The error text is carried in the report's image-path field.
        report.setImagePath(msg);
        ReportSender.dispatchReport(report);
    }
}
