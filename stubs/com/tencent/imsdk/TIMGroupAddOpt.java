package com.tencent.imsdk;

/** Stand-in for Tencent IM SDK (TIMGroupAddOpt): how a group can be joined. */
public enum TIMGroupAddOpt {
    TIM_GROUP_ADD_FORBID(0), TIM_GROUP_ADD_AUTH(1), TIM_GROUP_ADD_ANY(2);

    private final long value;

    TIMGroupAddOpt(long value) {
        this.value = value;
    }

    public long getValue() {
        return value;
    }
}
