package com.pelraria.common.view.magicindicator.buildins.commonnavigator.abs;

/**
 * A tab title. The navigator tells it when it is selected or left, and how far a swipe has moved
 * onto it (enter) or off it (leave): 0 at the start of the swipe, 1 at its end.
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
