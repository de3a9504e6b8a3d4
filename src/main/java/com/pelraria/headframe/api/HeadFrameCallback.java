/*
 * Receives the outcome of a single head frame request together with the parsed frame.
 */
package com.pelraria.headframe.api;

import com.pelraria.busniess.mine.view.headframe.bean.HeadFrameBean;

public interface HeadFrameCallback {

    void onResult(boolean success, HeadFrameBean frameBean);
}
