package com.pelraria.common.view.magicindicator.buildins.commonnavigator.abs;

import java.util.List;

/**
 * The mark drawn under the titles. It gets the titles' positions once they are laid out and then
 * follows the pager.
 */
public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onPositionDataProvide(List<PositionData> dataList);
}
