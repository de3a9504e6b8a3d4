/*
 * Login options for a third-party login: a LoginConfig plus a thirdParty flag, set through its own
 * Builder.
 */
package com.pelraria.busniess.login.bean;

/**
 * Login options of a third-party (WeChat, QQ) login.
 */
public class LoginExtra extends LoginConfig {

    private boolean thirdParty;

    public static class Builder {
        private boolean thirdParty;

        public Builder setThirdParty(boolean thirdParty) {
            this.thirdParty = thirdParty;
            return this;
        }

        /**
         * Sets only thirdParty; the inherited register flag keeps its default false.
         */
        public LoginExtra build() {
            LoginExtra extra = new LoginExtra();
            extra.thirdParty = thirdParty;
            return extra;
        }
    }
}
