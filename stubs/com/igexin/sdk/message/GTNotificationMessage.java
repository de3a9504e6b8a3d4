package com.igexin.sdk.message;

/** Stand-in for the Getui push SDK (GTNotificationMessage): a shown push notification. */
public class GTNotificationMessage {
}
