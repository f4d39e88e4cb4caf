/*
 * Parses the leading numbers of a dotted version: "1.4.2" gives release 1 and feature 4, and "2"
 * gives release 2 and feature 0.
 */
package me.lannoren.lib.updater;

/**
 * A version "release.feature.bugfix"; missing parts count as 0.
 */
public class VersionDetail {

	private final int release, feature;

	public VersionDetail(String version) {
		String[] parts = version.split("\\.");
		release = Integer.parseInt(parts[0]);
		feature = parts.length > 1 ? Integer.parseInt(parts[1]) : 0;
	}

	public int getRelease() {
		return release;
	}

	public int getFeature() {
		return feature;
	}

}
