/*
 * Chooses the video-process implementation from the same sdk type string RtcEngineManager uses.
 * "2" gives the Zego process; any other value, null included, gives RtcVideoPresenter.
 */
package com.pelraria.rtc.engine;

import androidx.fragment.app.FragmentActivity;

import com.pelraria.rtc.engine.agora.RtcVideoPresenter;
import com.pelraria.busniess.rtc.zego.ZeGoRtcVideoProcess;

public class RtcVideoProcessFactory {

    public static RtcVideoProcess create(String sdkType) {
        // Passes a null activity, so the chosen implementation is built without one.
        return createWithActivity(sdkType, null);
    }

    public static RtcVideoProcess createWithActivity(String sdkType, FragmentActivity activity) {
        return "2".equals(sdkType) ? new ZeGoRtcVideoProcess(activity) : new RtcVideoPresenter(activity);
    }
}
