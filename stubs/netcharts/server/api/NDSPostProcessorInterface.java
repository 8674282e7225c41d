// Stand-in for the host server's API: only the members the modules call.
package netcharts.server.api;

import java.util.Hashtable;

/**
 * A data post-processing module: the server hands it a table and its string parameters.
 */
public interface NDSPostProcessorInterface {
	Object[][] processNDS(Object[][] data, Hashtable params, int nth);
}
