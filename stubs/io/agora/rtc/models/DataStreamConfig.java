package io.agora.rtc.models;

/** Stand-in for the Agora RTC SDK (DataStreamConfig): how a data stream delivers messages. */
public class DataStreamConfig {
    public boolean syncWithAudio;
    public boolean ordered;
}
