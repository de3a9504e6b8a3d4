/*
 * Receives the outcome of a head frame list request together with the parsed list.
 */
package com.pelraria.headframe.api;

import com.pelraria.busniess.mine.view.headframe.bean.HeadFrameBean;

import java.util.List;

public interface HeadFrameListCallback {

    void onResult(boolean success, List<HeadFrameBean> headFrames);
}
