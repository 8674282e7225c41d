// Stand-in for the host server's API: only the members the modules call.
package netcharts.server.api;

/**
 * A parameter description that may name a custom configuration class.
 */
public interface NDSPostProcessorInterfaceParameterInfoV2 extends NDSPostProcessorInterfaceParameterInfo {
	String getCustomConfigurationClass(String displayType);
}
