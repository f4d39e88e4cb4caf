/*
 * Copies the rest of in to out with InputStream.transferTo, and casts the long byte count to int.
 */
package me.lannoren.lib.apache;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IOUtils {

	public static int copy(InputStream in, OutputStream out) throws IOException {
		return (int) in.transferTo(out);
	}

}
