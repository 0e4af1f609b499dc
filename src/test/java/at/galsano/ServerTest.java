package at.galsano;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;

import org.junit.Before;

import stubserver.ConsoleServer;

/**
 * Runs the stand-in server with the plug-in, as a user does, in target/test-run.
 */
public abstract class ServerTest {

	/** An arena Alpha from (0 64 0) to (20 64 0); the op Admin and the player Steve are online. */
	static final String ARENA = "online Admin op\nAdmin move 0 64 0\nAdmin /jumpnrun Arena create Alpha\n"
			+ "Admin /jumpnrun Arena setstart Alpha\nAdmin move 20 64 0\nAdmin /jumpnrun Arena setend Alpha\nonline Steve";
	static final String SPAWN = "teleport world 0.5 64.0 0.5";

	@Before
	public void deletePluginFolder() {
		delete(new File("plugins"));
	}

	private static void delete(File file) {
		File[] children = file.listFiles();
		for (int i = 0; children != null && i < children.length; i++) {
			delete(children[i]);
		}
		file.delete();
	}

	/** One start of the server with these input lines; gives what it printed. */
	static String run(String... lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try {
			new ConsoleServer().run(new File("../classes"), new BufferedReader(new StringReader(String.join("\n", lines))));
		} finally {
			System.setOut(stdout);
		}
		return out.toString("UTF-8");
	}
}
