// Stand-in for the host server's API: only the members the modules call.
package netcharts.util;

/**
 * The server's debug log; this stand-in writes every message to standard error.
 */
public class NFDebug {
	public static void print(long level, String msg) {
		System.err.println(msg);
	}
}
