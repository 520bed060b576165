package com.lannotix.wificam.core;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Debug log of the SDK's core, one logger per tag under "wificam".
 */
public class CoreLogger {
	public static void log(String tag, String message) {
		// FINE is below the default INFO threshold of java.util.logging, so these messages are
		// dropped unless the level is lowered.
		Logger.getLogger("wificam." + tag).log(Level.FINE, message);
	}
}
