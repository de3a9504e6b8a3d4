/*
 * Holds preference file names built from a namespace prefix that is read from resources when the
 * class first loads.
 */
package com.pelraria.prefs.base;

import com.pelraria.app.ResourceIds;
import com.pelraria.common.util.ResourceUtils;

public class PrefsKeys {

    private static final String namespacePrefix = ResourceUtils.getResourceString(ResourceIds.sp_namespace_prefix);

    public static final String h5ModulePrefs = namespacePrefix + "h5_module";

}
