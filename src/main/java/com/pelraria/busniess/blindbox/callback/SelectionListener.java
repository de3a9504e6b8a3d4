package com.pelraria.busniess.blindbox.callback;

public interface SelectionListener {

    /**
     * 选中回调
     *
     * @param giftType 选中的类型
     */
    void onSelected(int giftType);
}
