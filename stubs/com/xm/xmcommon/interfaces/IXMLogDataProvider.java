// Part of the stand-in for the XM common and log SDK (com.xm), which no registry serves.
package com.xm.xmcommon.interfaces;

/**
 * Data that the log module supplies to the common parameters.
 */
public interface IXMLogDataProvider {

    String getAppListForRisk();
}
