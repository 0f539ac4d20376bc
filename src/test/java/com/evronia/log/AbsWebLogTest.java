/*
 * Checks that the logs.type setting in the properties file decides where AbsWebLog writes: type c
 * creates a file under the configured logs directory, and type s creates none.
 */
package com.evronia.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AbsWebLogTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Writes WEB-INF/log.properties under a temporary root, points the static path at that root
	 * and logs one line. It returns the files in the logs directory, or an empty array when that
	 * directory is missing, since listFiles then returns null.
	 */
	private File[] logAs(String type) throws Exception {
		new File(folder.getRoot(), "WEB-INF").mkdirs();
		try (FileWriter writer = new FileWriter(new File(folder.getRoot(), "WEB-INF/log.properties"))) {
			writer.write("logs.type=" + type + "\nlogs.level=INFO\nlogs.pattern=%{message}\\n\nlogs.dir=logs\n");
		}
		AbsWebLog.path = folder.getRoot().getPath();
		new AbsWebLog().getAppLogger().info("written " + type);
		File[] files = new File(folder.getRoot(), "logs").listFiles();
		return files == null ? new File[0] : files;
	}

	@Test
	public void typeCWritesTheRotatingFileAndOtherTypesTheConsoleOnly() throws Exception {
		// Type s runs first, so a file left by type c in the same folder cannot hide the empty
		// result.
		assertEquals(0, logAs("s").length);
		File[] files = logAs("c");
		assertEquals(1, files.length);
		assertTrue(files[0].getName().startsWith("ABSWEB-APP"));
		assertTrue(new String(Files.readAllBytes(files[0].toPath())).contains("written c"));
	}
}
