package com.tencent.qcloud.core.common;

/** Stand-in for the Tencent Cloud core library (QCloudClientException): a client-side failure. */
public class QCloudClientException extends Exception {
    public QCloudClientException(String message) {
        super(message);
    }
}
