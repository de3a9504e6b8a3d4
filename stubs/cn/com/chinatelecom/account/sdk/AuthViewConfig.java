package cn.com.chinatelecom.account.sdk;

/** Stand-in for the China Telecom one-key login SDK (AuthViewConfig): texts and links of the auth page; no page is shown here. */
public class AuthViewConfig {

    /** Collects the auth page's privacy text and links. */
    public static class Builder {
        public Builder setPrivacyTextView(int viewId, String text, int color, int textSize) {
            return this;
        }

        public Builder setCtAccountPrivacyProtocolLink(int start, int end, int color) {
            return this;
        }

        public Builder setCustomPrivacyProtocolLink(int start, int end, int color, String url, String title) {
            return this;
        }

        public AuthViewConfig build() {
            return new AuthViewConfig();
        }
    }
}
