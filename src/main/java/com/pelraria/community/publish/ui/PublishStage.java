/*
 * A step of the publish UI that supplies its title and view and is driven through prepare, start
 * and stop calls.
 */
package com.pelraria.community.publish.ui;

import android.view.View;

public interface PublishStage {

    /**
     * 获取页面需要显示的标题
     */
    String getTitle();

    /**
     * 获取页面的界面效果
     */
    View getView();

    /**
     * 准备跳转到该界面展示
     */
    void prepare();

    /**
     * 跳转到该界面展示
     */
    void start();

    /**
     * 停止展示该界面
     */
    void stop();
}
