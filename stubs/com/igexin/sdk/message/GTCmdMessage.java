package com.igexin.sdk.message;

/** Stand-in for the Getui push SDK (GTCmdMessage): the result of a push command. */
public class GTCmdMessage {
}
