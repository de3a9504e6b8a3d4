package io.agora.rtc.mediaio;

/** Stand-in for the Agora RTC SDK (IVideoSource): a custom video source the app hands the engine. */
public interface IVideoSource {
}
