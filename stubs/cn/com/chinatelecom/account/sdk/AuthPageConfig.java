package cn.com.chinatelecom.account.sdk;

/** Stand-in for the China Telecom one-key login SDK (AuthPageConfig): the auth page layout; no page is shown here. */
public class AuthPageConfig {
}
