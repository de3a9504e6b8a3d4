package com.tencent.imsdk;

/** Stand-in for Tencent IM SDK (TIMMessageOfflinePushSettings): offline push options of a message, kept as given. */
public class TIMMessageOfflinePushSettings {
    /**
     * Nothing here reads these fields back or pushes anything; in the SDK they shape the offline
     * push sent for the message.
     */
    private boolean enabled = true;
    private String title;
    private String descr;
    private byte[] ext;
    private final IOSSettings iosSettings = new IOSSettings();
    private AndroidSettings androidSettings = new AndroidSettings();

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public void setExt(byte[] ext) {
        this.ext = ext;
    }

    public IOSSettings getIosSettings() {
        return iosSettings;
    }

    public void setAndroidSettings(AndroidSettings androidSettings) {
        this.androidSettings = androidSettings;
    }

    /** iOS push options. */
    public static class IOSSettings {
        private boolean badgeEnabled;

        public void setBadgeEnabled(boolean badgeEnabled) {
            this.badgeEnabled = badgeEnabled;
        }
    }

    /** Android push options. */
    public static class AndroidSettings {
        private String oppoChannelId;

        public void setOPPOChannelID(String channelId) {
            this.oppoChannelId = channelId;
        }
    }
}
