/*
 * Startup flags kept in TechClass's list; DEBUG is the sole value.
 */
package me.lannoren.lib.common;

public enum Bootflag {

	DEBUG

}
