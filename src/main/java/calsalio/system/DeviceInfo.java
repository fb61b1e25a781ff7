package calsalio.system;

import calsalio.core.GameEngine;

/**
 * Soft key codes of phones whose soft keys are not -6 and -7, told apart by microedition.platform.
 */
public final class DeviceInfo {
    public static void init() {
        String platform = System.getProperty("microedition.platform");
        // The prefix is matched in any case. Other platforms keep the default codes.
        if (platform != null && platform.toLowerCase().startsWith("moto")) {
            GameEngine.softKeyLeft = -21;
            GameEngine.softKeyRight = -22;
        }
    }
}
