/*
 * One-method string transform, usable as a lambda for placeholder replacement.
 */
package me.lannoren.lib.common;

public interface StringParser {

	public String parse(String s);

}
