/*
 * Splits the laid-out rootLayout height into six equal bands, numbered 6 at the top down to 1, and
 * gives the bands to the adapter.
 */
package com.pelraria.busniess.community.ui.view.pager;

import com.pelraria.busniess.screenlog.BlockInfo;

class GuanZhuBlockLayoutTask implements Runnable {
    final CommunityGuanZhuPager pager;

    GuanZhuBlockLayoutTask(CommunityGuanZhuPager pager) {
        this.pager = pager;
    }

    @Override
    public void run() {
        // 获取根布局的高度
        this.pager.blockHeight = this.pager.rootLayout.getMeasuredHeight();
        // 计算每个块的高度
        int blockSize = this.pager.blockHeight / 6;
        // 获取根布局的顶部
        int top = this.pager.rootLayout.getTop();

        // 遍历每个块，初始化块信息
        for (int index = 6; index > 0; index--) {
            // Integer division drops the remainder. A 1205 px root gives 200 px bands, so from top
            // 0, band 6 covers 0 to 200 and band 1 covers 1000 to 1200, and the last 5 px fall in
            // no band.
            BlockInfo blockInfo = new BlockInfo(); // 创建一个新的BlockInfo对象
            blockInfo.setTop(top); // 设置块的顶部位置
            blockInfo.setBottom(top = top + blockSize); // 设置块的底部位置
            this.pager.blockInfos.put(index, blockInfo); // 将块信息放入blockInfos映射中
        }

        // 将高度和块信息传给适配器
        this.pager.adapter.setPageIndex(this.pager.blockHeight);
        this.pager.adapter.setBlockInfos(this.pager.blockInfos);
    }
}
