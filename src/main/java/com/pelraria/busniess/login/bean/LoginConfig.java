package com.pelraria.busniess.login.bean;

/**
 * Options of a login that saves the account: whether it registered the account.
 */
public class LoginConfig {

    protected boolean register;

    public static class Builder {
        private boolean register;

        public Builder setRegister(boolean register) {
            this.register = register;
            return this;
        }

        public LoginConfig build() {
            LoginConfig config = new LoginConfig();
            config.register = register;
            return config;
        }
    }
}
