/*
 * Empty Serializable type that declares no fields or methods of its own.
 */
package com.pelraria.busniess.live.redpackage;

import java.io.Serializable;

public class RobHistoryRedPackageInfo implements Serializable {
}
