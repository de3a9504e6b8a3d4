/*
 * Reports whether saving succeeded and, on success, the signature URL.
 */
package com.pelraria.busniess.mine.voicesignature;

public interface VoiceSaveCallback {
    void onSaveResult(boolean result, String path);

}
