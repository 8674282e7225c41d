// Stand-in for the host server's API: only the members the modules call.
package netcharts.server.api;

import java.util.Hashtable;

/**
 * Describes a module and its parameters to the server.
 */
public interface NDSPostProcessorInterfaceInfoV2 {
	String getName();

	String getDescription();

	String getCategory();

	String getSubCategory();

	boolean getIsIndexed();

	NDSPostProcessorInterfaceParameterInfo[] getParameters();

	Hashtable getAdditionalParameters();
}
