/*
 * Four public int durations for one call, each 0 until written directly.
 */
package com.pelraria.busniess.videochat.bean;

/**
 * 通话相关时长
 */

public class CallTimeBean {

    public int duration;
    public int talkDuration;//通话时长
    public int waitDuration;//等待接通时长
    public int bonusDuration;//补偿时长
}
