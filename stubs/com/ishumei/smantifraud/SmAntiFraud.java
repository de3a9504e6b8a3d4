package com.ishumei.smantifraud;

import android.content.Context;

import java.util.Set;

/**
 * Stand-in for the ShuMei device-id SDK (SmAntiFraud). The device id comes from ShuMei's server,
 * which is not reachable here: the options are taken, no id is known ("") and the server-id
 * callback is kept but never called.
 */
public class SmAntiFraud {
    private static SmOption option;
    private static IServerSmidCallback serverSmidCallback;

    public static void create(Context context, SmOption smOption) {
        option = smOption;
    }

    public static String getDeviceId() {
        return "";
    }

    public static void registerServerIdCallback(IServerSmidCallback callback) {
        serverSmidCallback = callback;
    }

    /** Told when the server id arrives. */
    public interface IServerSmidCallback {
        void onSuccess(String smId);

        void onError(int code);
    }

    /** The SDK options the app sets. */
    public static class SmOption {
        private String url;
        private String confUrl;
        private String organization;
        private String appId;
        private String publicKey;
        private String ainfoKey;
        private Set<String> notCollect;
        private String channel;

        public void setUrl(String url) {
            this.url = url;
        }

        public void setConfUrl(String confUrl) {
            this.confUrl = confUrl;
        }

        public void setOrganization(String organization) {
            this.organization = organization;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setPublicKey(String publicKey) {
            this.publicKey = publicKey;
        }

        public void setAinfoKey(String ainfoKey) {
            this.ainfoKey = ainfoKey;
        }

        public void setNotCollect(Set<String> notCollect) {
            this.notCollect = notCollect;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }
    }
}
