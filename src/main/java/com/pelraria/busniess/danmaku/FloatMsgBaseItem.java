/*
 * Base view for one floating message. Subclasses bind the message and control its svga animation.
 * This class decides which messages may be shown at all, and whether a message's svga image is
 * already cached with the expected md5. Callbacks pending on its main-looper handler are dropped
 * when the view leaves the window.
 */
package com.pelraria.busniess.danmaku;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.pelraria.busniess.danmaku.bean.FloatMsgBean;
import com.pelraria.channel.XMParams;
import com.pelraria.common.drawable.ApkFileChecker;
import com.pelraria.common.drawable.StringUtils2;
import com.xyz.qingtian.svgaplayer.SVGACache;

import java.io.File;
import java.util.List;

public abstract class FloatMsgBaseItem extends FrameLayout {
    private Handler handler = new Handler(Looper.getMainLooper());

    protected abstract void bindMessage(FloatMsgBean msgBean);

    protected abstract void bindMessageWithFlag(FloatMsgBean msgBean, boolean success);

    protected abstract void setClearsAfterStop(boolean clearsAfterStop);

    protected abstract void stopAnimation();

    public FloatMsgBaseItem(Context context) {
        this(context, null);
    }

    public FloatMsgBaseItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatMsgBaseItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static boolean isValid(FloatMsgBean msgBean) {
        // A null message fails here, so callers need no null check of their own.
        if (msgBean == null) {
            return false;
        }
        int msgType = StringUtils2.toInt(msgBean.getType());
        String appVer = XMParams.getAppVer();
        String channelId = XMParams.getCleanAppQid();
        List<String> versionList = msgBean.getVersion();
        List<String> channelList = msgBean.getChannel();

        // An empty list means no restriction
        if (versionList != null && versionList.size() > 0 && !versionList.contains(appVer)) {
            // For example, a version list of 2.1.0 and 2.2.0 rejects app version 2.3.0. The
            // channel list below is matched the same way against the channel id.
            return false;
        }
        if (channelList != null && channelList.size() > 0 && !channelList.contains(channelId)) {
            return false;
        }

        // A message that passes both filters is still accepted only when its type is 7; any other
        // type, such as 5, returns false.
        if (msgType == 7) {
            return true;
        }
        return false;
    }

    // True when the svga file is in the cache and matches the expected md5; a mismatching file is deleted.
    protected boolean isImageCached(FloatMsgBean msgBean) {
        // Stays false for a null message, a missing file, an md5 mismatch, or any exception thrown
        // while hashing.
        boolean success = false;
        if (msgBean != null) {
            String svgaName = msgBean.getImage();
            svgaName = SVGACache.INSTANCE.cacheKey(svgaName);
            // The file is looked up as <cache dir>/svga/<key>.svga, where the key is
            // SVGACache.cacheKey of the image url.
            String filePath = getContext().getCacheDir().getAbsolutePath() + "/svga/" + svgaName + ".svga";
            File cacheFile = new File(filePath);
            if (cacheFile.exists()) {
                try {
                    String svgaMd5 = ApkFileChecker.getFileMd5(cacheFile);
                    if (TextUtils.equals(svgaMd5, msgBean.getImageMd5())) {
                        success = true;
                    } else if (!StringUtils2.isBlank(msgBean.getImageMd5())) {
                        cacheFile.delete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return success;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops pending callbacks so none of them runs on a detached view.
        handler.removeCallbacksAndMessages(null);
    }
}
