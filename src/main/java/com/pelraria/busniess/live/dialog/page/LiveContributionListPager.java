/*
 * Shows a contribution ranking as an embedded H5 page whose URL is built from the room id, page id
 * and rank type passed at construction. The web view follows BasePager's load state: setLoadedTrue
 * creates and attaches it, setLoadedFalse pauses it, and clearLoaded releases and detaches it so
 * the next show builds it again.
 */
package com.pelraria.busniess.live.dialog.page;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.pelraria.busniess.main.view.pager.BasePager;
import com.pelraria.busniess.nativeh5.view.widget.CommonH5View;
import com.pelraria.app.UrlConfig;
import com.pelraria.bridge.model.BridgeResult;
import com.xyz.qingtian.R;

public class LiveContributionListPager extends BasePager {
    private CommonH5View h5View;
    private FrameLayout h5Container;
    private String liveId;
    private String type;
    private int rankType;

    public LiveContributionListPager(@NonNull Context context, String liveId, String pageId, int rankType) {
        super(context);
        this.liveId = liveId;
        this.type = pageId;
        this.rankType = rankType;
        initView(context);
    }

    private void initView(Context context) {
        View.inflate(context, R.layout.pager_live_contribution_list, this);
        h5Container = (FrameLayout) findViewById(R.id.h5_view);
    }

    @Override
    public void setLoadedFalse(boolean isFromCache) {
        super.setLoadedFalse(isFromCache);
        if (h5View != null) {
            h5View.pause();
        }
    }

    @Override
    public void clearLoaded() {
        super.clearLoaded();
        // h5View is reset to null here, so the next setLoadedTrue creates a fresh instance.
        if (h5View != null) {
            h5View.release();
            h5Container.removeView(h5View);
            h5View = null;
        }
    }

    @Override
    public void setLoadedTrue(boolean isOtherClick) {
        super.setLoadedTrue(isOtherClick);
        // the H5 view is created lazily on first show
        if (h5View == null) {
            BridgeResult result = new BridgeResult();
            // The URL travels in the bridge result's title, with liveId appended directly after
            // voiceRoomUrl. For example, liveId "12", type "week" and rankType 1 give voiceRoomUrl
            // + "12&type=week&rankType=1".
            result.setTitle(UrlConfig.voiceRoomUrl + liveId + "&type=" + type + "&rankType=" + rankType);
            h5View = new CommonH5View(getContext(), true);
            h5View.setBridgeResult(result);
            h5Container.addView(h5View);
        }
        // Runs on every show, including when an existing view is reused after setLoadedFalse
        // paused it.
        h5View.resume();
    }
}
