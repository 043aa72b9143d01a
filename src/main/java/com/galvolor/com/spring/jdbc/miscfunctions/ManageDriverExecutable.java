package com.galvolor.com.spring.jdbc.miscfunctions;

import java.io.File;

public class ManageDriverExecutable {

	/**
	 * Of the files in dir whose names start with "chromedriver", the most recently modified
	 * becomes webdriver.chrome.driver. Nothing changes when there is none.
	 */
	public static void setChromeDriverExecutableFromLocalDirectoryMostRecent(File dir) {
		File[] files = dir.listFiles((d, name) -> name.startsWith("chromedriver"));
		if (files == null) {
			return;
		}
		File mostRecent = null;
		for (File file : files) {
			if (mostRecent == null || file.lastModified() > mostRecent.lastModified()) {
				mostRecent = file;
			}
		}
		if (mostRecent != null) {
			System.setProperty("webdriver.chrome.driver", mostRecent.getAbsolutePath());
		}
	}
}
