package com.xyz.qingtian.apng;

/**
 * Checked; playAnimation catches it and posts a FormatErrorTask.
 */
public class FormatNotSupportException extends Exception {

    /**
     * Instantiates a new Format not support exception.
     *
     * @param detailMessage the detail message
     */
    public FormatNotSupportException(String detailMessage) {
        super(detailMessage);
    }

}
