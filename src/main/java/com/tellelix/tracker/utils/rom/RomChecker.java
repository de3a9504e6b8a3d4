package com.tellelix.tracker.utils.rom;

import android.os.Build;

public class RomChecker {

    public static boolean isHuaweiRom() {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER) || "honor".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
