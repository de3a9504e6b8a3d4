/*
 * Contract for rows of the diff adapter: a non-null identity key and a numeric key that changes
 * when the row's content changes.
 */
package com.pelraria.busniess.live.diffutils;

import androidx.annotation.NonNull;

public interface DiffItem {
    @NonNull
    String getItemKey();

    long getContentKey();
}
