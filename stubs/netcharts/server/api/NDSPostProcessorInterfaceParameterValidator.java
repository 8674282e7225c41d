// Stand-in for the host server's API: only the members the modules call.
package netcharts.server.api;

import java.util.Hashtable;

/**
 * Checks a parameter's value and tells whether the parameter is enabled, given the other values.
 */
public interface NDSPostProcessorInterfaceParameterValidator {
	boolean validate(String currentValue, Hashtable otherValues);

	boolean enable(String currentValue, Hashtable otherValues);
}
