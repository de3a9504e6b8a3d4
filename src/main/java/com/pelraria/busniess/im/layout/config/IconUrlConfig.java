/*
 * Declares a single accessor for a list of icon URL objects.
 */
package com.pelraria.busniess.im.layout.config;

import java.util.List;

public class IconUrlConfig {

    public List<Object> getIconUrlList() {
        throw null;
    }
}
