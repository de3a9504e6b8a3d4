/*
 * Implemented by items that supply a suspension tag and say whether it is shown.
 */
package com.pelraria.family.callback;

public interface FamilySuspensionItem {
    String getSuspensionTag();

    boolean isShowSuspension();
}
