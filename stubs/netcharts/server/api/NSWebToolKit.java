// Stand-in for the host server's API: only the members the modules call.
package netcharts.server.api;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Fetches a data source of a project. This stand-in takes the project as a folder and reads the
 * data source as a comma-separated file in it, one row a line, every cell a String and an empty
 * field a null cell. Each ${name} in the text is first replaced by that variable's value.
 */
public class NSWebToolKit {
	private static final Pattern VARIABLE = Pattern.compile("\\$\\{([^}]*)\\}");

	private final File project;

	public NSWebToolKit(String projectName) {
		project = new File(projectName);
	}

	public Object[][] getNDSData(String ndsPath, Hashtable variables) throws IOException {
		String text = new String(Files.readAllBytes(new File(project, ndsPath).toPath()), "UTF-8");
		Matcher m = VARIABLE.matcher(text);
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			Object value = variables == null ? null : variables.get(m.group(1));
			m.appendReplacement(sb, Matcher.quoteReplacement(value == null ? m.group() : value.toString()));
		}
		m.appendTail(sb);
		String[] lines = sb.toString().split("\r?\n");
		Object[][] table = new Object[lines.length][];
		for (int row = 0; row < lines.length; row++) {
			String[] fields = lines[row].split(",", -1);
			table[row] = new Object[fields.length];
			for (int col = 0; col < fields.length; col++)
				table[row][col] = fields[col].length() == 0 ? null : fields[col];
		}
		return table;
	}
}
