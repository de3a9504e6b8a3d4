// Part of the stand-in for the event-tracker SDK (com.tellelix.tracker), which no registry serves.
package com.tellelix.tracker.busparam;

import java.util.Map;

/**
 * Supplies the app's common parameters (long names: imei, deviceid, accid, apptypeid, ...).
 */
public interface ICommonParamProxy {

    Map<String, String> getCommonParams();
}
