package com.xm.xmcommon.interfaces;

/**
 * Data that the log module supplies to the common parameters.
 */
public interface IXMLogDataProvider {

    String getAppListForRisk();
}
