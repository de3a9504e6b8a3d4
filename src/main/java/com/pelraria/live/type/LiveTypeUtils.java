package com.pelraria.live.type;

import android.text.TextUtils;

import com.pelraria.app.AppGlobals;
import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.drawable.ScreenUtils;

import io.agora.rtc.video.VideoEncoderConfiguration;

/**
 * 类型工具
 */
public class LiveTypeUtils {

    /**
     * 以 720 为基准的缩放比
     */
    public static final float scaleFactor;

    public final static VideoEncoderConfiguration.VideoDimensions videoDimensions;

    public static final int smallSize;

    public static final int largeSize;

    public final static int[] codes;

    static {
        // Set once when the class loads, as 720 divided by the screen width in pixels. For
        // example, a 1080-pixel-wide screen gives 720 / 1080 ≈ 0.667.
        scaleFactor = 720F / ScreenUtils.getScreenWidth(AppGlobals.getContext());
        videoDimensions = VideoEncoderConfiguration.VD_320x240;
        smallSize = DensityUtils.dpIntToPx(75);
        largeSize = DensityUtils.dpIntToPx(150);
        codes = new int[]{33622016, 33620224, 33620480, 33620736, 33620992, 33621248, 33621504, 33621760, 0};
    }

    /**
     * Returns 4 for the guest subtype in linked rooms or in type "2" rooms on channel "2". Returns
     * 5 for the special subtype in linked rooms, 2 for other linked rooms, 3 for other type
     * "2"/channel "2" rooms, and 1 otherwise. liveInfo must not be null.
     */
    public static int resolveLiveMode(LiveInfo liveInfo) {
        if (isLinkedType(liveInfo.getLiveType())) {
            if (isGuestSubType(liveInfo.getSubLiveType())) {
                return 4;
            } else if (LiveTypeUtils.isSpecialSubType(liveInfo.getSubLiveType())) {
                return 5;
            } else {
                return 2;
            }
        } else if (TextUtils.equals(liveInfo.getLiveType(), "2") && TextUtils.equals(liveInfo.getChannelType(), "2")) {
            if (isGuestSubType(liveInfo.getSubLiveType())) {
                return 4;
            } else {
                return 3;
            }
        } else {
            return 1;
        }
    }


    /**
     * The burst-light mode ("9", the anchor menu's 爆灯模式).
     */
    public static boolean isSpecialSubType(String liveSubType) {
        return TextUtils.equals("9", liveSubType);
    }

    /**
     * The blind-date mode ("8", the anchor menu's 相亲模式).
     */
    public static boolean isGuestSubType(String subType) {
        return TextUtils.equals("8", subType);
    }

    public static boolean isPkSubType(String subType) {
        return TextUtils.equals("3", subType)
                || TextUtils.equals("5", subType)
                || TextUtils.equals("7", subType)
                || TextUtils.equals("8", subType);
    }


    public static boolean isLinkedType(String liveType) {
        return TextUtils.equals(liveType, "7")
                || TextUtils.equals(liveType, "8");
    }

    public static boolean isOpenType(String type) {
        return TextUtils.equals(type, "1")
                || TextUtils.equals(type, "2")
                || TextUtils.equals(type, "7")
                || TextUtils.equals(type, "8");
    }

    /**
     * The voice-room types "3" to "6" (chat rooms, family rooms and the radio room), as
     * isOpenType is the live types.
     */
    public static boolean isAudioType(String type) {
        return TextUtils.equals(type, "3")
                || TextUtils.equals(type, "4")
                || TextUtils.equals(type, "5")
                || TextUtils.equals(type, "6");
    }

    /**
     * The rooms whose family joins from the title bar carry source "12": the voice rooms
     * (isAudioType), as the room dialogs send "13" for them.
     */
    public static boolean isSource12Type(String type) {
        return isAudioType(type);
    }

    /**
     * The rooms whose family joins from the title bar carry source "14": the family video rooms
     * (isLinkedType), as the room dialogs send "15" for them.
     */
    public static boolean isSource14Type(String type) {
        return isLinkedType(type);
    }
}
