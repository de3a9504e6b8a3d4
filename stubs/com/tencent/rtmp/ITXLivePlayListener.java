package com.tencent.rtmp;

import android.os.Bundle;

/** Stand-in for the LiteAV live player (ITXLivePlayListener): player events (2004 playback began, 2006 ended, 2007 loading, -2301 disconnected). */
public interface ITXLivePlayListener {
    void onPlayEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
