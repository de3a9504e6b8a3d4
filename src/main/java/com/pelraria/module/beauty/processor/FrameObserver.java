package com.pelraria.module.beauty.processor;

/**
 * Observes the local video frames of an RTC engine (RtcVideoPresenter registers one); the beauty
 * work itself is done before, in BeautyPreprocessor.
 */
public class FrameObserver {
}
