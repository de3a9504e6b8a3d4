/*
 * Adds no members to ImEventListener and only names that type here.
 */
package com.pelraria.busniess.im.layout.contract;

import com.pelraria.im.callback2.ImEventListener;

public interface ChatLayoutListener extends ImEventListener {
}
