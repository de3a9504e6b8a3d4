package im.zego.zegoexpress.constants;

/** Stand-in for the Zego Express SDK (ZegoScenario): what the engine is tuned for. */
public enum ZegoScenario {
    GENERAL
}
