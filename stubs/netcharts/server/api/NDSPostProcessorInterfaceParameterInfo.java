// Stand-in for the host server's API: only the members the modules call.
package netcharts.server.api;

/**
 * Describes one parameter of a module to the server's settings form.
 */
public interface NDSPostProcessorInterfaceParameterInfo {
	int getType();

	String getParameter();

	String getDescription();

	String getDefaultValue();

	String[] getOptionValues();

	NDSPostProcessorInterfaceParameterValidator getValidator();

	boolean removeParameterIfEmpty();

	String getDisplayName();
}
