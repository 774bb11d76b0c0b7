/*
 * Holds the SDK version string, and through a static initializer that creates the single private
 * instance, publishes that instance and a Version built from the string.
 */
package com.sellaren.stepinside.sdk.internal;

import com.sellaren.stepinside.sdk.internal.obfuscated.Version;

public final class SdkVersion
{
	private static final String version = "5.2.2-beta-1";
	private static Version versionInfo;
	public static SdkVersion INSTANCE;

	static {
		new SdkVersion();
	}

	public final String getVersion() {
		return SdkVersion.version;
	}

	public static final Version getVersionInfo() {
		return SdkVersion.versionInfo;
	}

	private SdkVersion() {
		INSTANCE = this;
		versionInfo = new Version(version);
	}
}
