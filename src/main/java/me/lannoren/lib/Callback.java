/*
 * One-method callback that receives a single value, such as the player who clicked.
 */
package me.lannoren.lib;

public interface Callback<T> {

	public void run(T obj);

}
