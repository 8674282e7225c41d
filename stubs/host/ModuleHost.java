// Host example: a stand-in for the host charting server that loads the modules. It does the
// server's part for one module on the command line and no more.
package host;

import java.io.File;
import java.util.Hashtable;

import netcharts.server.api.NDSPostProcessorInterface;
import netcharts.server.api.NDSPostProcessorInterfaceInfoV2;
import netcharts.server.api.NDSPostProcessorInterfaceParameterInfo;
import netcharts.server.api.NDSPostProcessorInterfaceParameterValidator;
import netcharts.server.api.NSWebToolKit;

/**
 * java -cp target/classes host.ModuleHost Module dataFile nth [key=value ...]
 */
public class ModuleHost {
	public static void main(String[] args) throws Exception {
		if (args.length < 3) {
			System.err.println("usage: host.ModuleHost <Module> <data file> <nth> [key=value ...]");
			System.exit(1);
		}
		String name = args[0].indexOf('.') < 0 ? "com.aldelin.custom.processmodules." + args[0] : args[0];
		File file = new File(args[1]).getAbsoluteFile();
		int nth = Integer.parseInt(args[2]);
		Hashtable params = new Hashtable();
		for (int i = 3; i < args.length; i++) {
			int eq = args[i].indexOf('=');
			params.put(args[i].substring(0, eq), args[i].substring(eq + 1));
		}
		Object[][] table = new NSWebToolKit(file.getParent()).getNDSData(file.getName(), params);

		Class infoClass = null;
		try {
			infoClass = Class.forName(name + "Info");
		} catch (ClassNotFoundException e) {
			// the module has no parameter description
		}
		if (infoClass != null && !applySettings((NDSPostProcessorInterfaceInfoV2) infoClass.newInstance(), params, nth))
			System.exit(2);

		NDSPostProcessorInterface module = (NDSPostProcessorInterface) Class.forName(name).newInstance();
		Object[][] out = module.processNDS(table, params, nth);
		for (int row = 0; out != null && row < out.length; row++) {
			StringBuilder line = new StringBuilder();
			for (int col = 0; out[row] != null && col < out[row].length; col++) {
				if (col > 0)
					line.append(',');
				if (out[row][col] != null)
					line.append(out[row][col]);
			}
			System.out.println(line);
		}
	}

	/**
	 * Plays the server's settings form: fills in defaults, drops empty values where asked, prints
	 * each parameter and validates the enabled ones. Returns false when a value is invalid.
	 */
	private static boolean applySettings(NDSPostProcessorInterfaceInfoV2 info, Hashtable params, int nth) {
		System.err.println(info.getName() + " (" + info.getCategory() + ")");
		NDSPostProcessorInterfaceParameterInfo[] infos = info.getParameters();
		String suffix = info.getIsIndexed() ? String.valueOf(nth) : "";
		Hashtable values = new Hashtable();
		for (int i = 0; i < infos.length; i++) {
			String key = infos[i].getParameter() + suffix;
			if (params.get(key) == null && infos[i].getDefaultValue() != null)
				params.put(key, infos[i].getDefaultValue());
			if ("".equals(params.get(key)) && infos[i].removeParameterIfEmpty())
				params.remove(key);
			if (params.get(key) != null)
				values.put(infos[i].getParameter(), params.get(key));
		}
		boolean valid = true;
		for (int i = 0; i < infos.length; i++) {
			String key = infos[i].getParameter() + suffix;
			String value = params.get(key) == null ? "" : (String) params.get(key);
			NDSPostProcessorInterfaceParameterValidator validator = infos[i].getValidator();
			boolean enabled = validator == null || validator.enable(value, values);
			System.err.println("  " + key + " = " + value + (enabled ? "" : " [disabled]"));
			if (enabled && validator != null && !validator.validate(value, values)) {
				System.err.println("  invalid value for " + key + ": " + value);
				valid = false;
			}
		}
		return valid;
	}
}
