/*
 * Eagerly created singleton whose two checks ask JWificamConfig directly and keep no state.
 */
package com.lannotix.wificam.api;

import com.lannotix.wificam.core.jni.JWificamConfig;

public class WificamConfig {
	private static WificamConfig instance = new WificamConfig();

	private WificamConfig() {
	}

	public static WificamConfig getInstance() {
		return instance;
	}

	public boolean isSupported(int type, int id) {
		return JWificamConfig.a(type, id);
	}

	public boolean isAvailable() {
		return JWificamConfig.a();
	}
}
