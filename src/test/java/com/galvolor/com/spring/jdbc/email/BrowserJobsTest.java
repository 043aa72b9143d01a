/*
 * Drives real Chromium sessions through the GmailDrivers singleton on data: URLs. It checks that a
 * BasePage subclass validates title and anchor for the language named by the language system
 * property. It also checks that ManageDriverExecutable points webdriver.chrome.driver at the
 * newest chromedriver file of a folder. Drivers and both properties are process-wide state, so
 * each test resets what it changes.
 */
package com.galvolor.com.spring.jdbc.email;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.galvolor.com.spring.jdbc.enums.Constants;
import com.galvolor.com.spring.jdbc.miscfunctions.ManageDriverExecutable;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.openqa.selenium.By;
import org.openqa.selenium.TimeoutException;
import org.openqa.selenium.WebDriver;

/**
 * Browser jobs on Debian's Chromium, with -Dwebdriver.chrome.driver=/usr/bin/chromedriver.
 */
class BrowserJobsTest {

	/**
	 * A caller's page object: an inbox whose anchor is the element with id "inbox".
	 */
	static class InboxPage extends BasePage {
		@Override
		protected By anchorElement() {
			return By.id("inbox");
		}

		@Override
		public String getRelativeURL(Constants.Language language) {
			return "/inbox";
		}

		@Override
		protected String getPageTitle(Constants.Language language) {
			// FR yields the French title; every other value, null included, yields Inbox, since
			// the comparison is by identity.
			return language == Constants.Language.FR ? "Boite de reception" : "Inbox";
		}
	}

	/**
	 * Title and body go into the data: URL unescaped, so page("Dash", "<p>dash</p>") loads a
	 * document whose title is Dash.
	 */
	private static String page(String title, String body) {
		return "data:text/html,<html><head><title>" + title + "</title></head><body>" + body + "</body></html>";
	}

	/**
	 * Runs even after a failed assertion, so no browser stays open and no FR setting carries into
	 * the next test.
	 */
	@AfterEach
	void quitBrowsers() {
		GmailDrivers.getInstance().quitDrivers();
		System.clearProperty("language");
	}

	@Test
	void driversOpenLoadAndQuitPerThread() {
		GmailDrivers drivers = GmailDrivers.getInstance();
		WebDriver dash = drivers.createDashDriver(true);
		dash.get(page("Dash", "<p>dash</p>"));
		assertEquals("Dash", dash.getTitle());
		// The getter hands back the very instance the create call returned.
		assertSame(dash, drivers.getDashDriver());

		WebDriver polaris = drivers.createPolarisDriver();
		polaris.get(page("Polaris", "<p>polaris</p>"));
		assertEquals("Polaris", polaris.getTitle());

		// After quitDrivers the dash getter returns null, so the next use needs a fresh create
		// call.
		drivers.quitDrivers();
		assertNull(drivers.getDashDriver());
	}

	@Test
	void validatePageChecksTitleThenAnchor() throws Exception {
		WebDriver dash = GmailDrivers.getInstance().createDashDriver(true);
		InboxPage inbox = new InboxPage();

		dash.get(page("Inbox", "<div id='inbox'>mail</div>"));
		inbox.validatePage();

		// With language FR the expected title becomes the French one, so the English page after it
		// times out instead of validating.
		System.setProperty("language", "FR");
		dash.get(page("Boite de reception", "<div id='inbox'>courriel</div>"));
		inbox.validatePage();
		assertThrows(TimeoutException.class, () -> {
			dash.get(page("Inbox", "<div id='inbox'>mail</div>"));
			inbox.validatePage();
		});

		System.clearProperty("language");
		// The title matches here, so the failure comes from the anchor, which is present but
		// hidden.
		dash.get(page("Inbox", "<div id='inbox' style='display:none'>mail</div>"));
		assertThrows(GmailValidationException.class, inbox::validatePage);
	}

	@Test
	void theNewestChromedriverOfAFolderIsChosen(@TempDir Path dir) throws Exception {
		// Kept so the finally block can put back the driver path the other browser tests rely on.
		String given = System.getProperty("webdriver.chrome.driver");
		try {
			File older = Files.createFile(dir.resolve("chromedriver-115")).toFile();
			File newer = Files.createFile(dir.resolve("chromedriver-120")).toFile();
			File other = Files.createFile(dir.resolve("notes.txt")).toFile();
			older.setLastModified(1_000_000L);
			newer.setLastModified(2_000_000L);
			// notes.txt is the newest file, yet the assertion shows it is passed over for
			// chromedriver-120.
			other.setLastModified(3_000_000L);
			ManageDriverExecutable.setChromeDriverExecutableFromLocalDirectoryMostRecent(dir.toFile());
			assertEquals(newer.getAbsolutePath(), System.getProperty("webdriver.chrome.driver"));

			System.setProperty("webdriver.chrome.driver", given);
			// A folder that does not exist leaves the property unchanged.
			ManageDriverExecutable.setChromeDriverExecutableFromLocalDirectoryMostRecent(dir.resolve("missing").toFile());
			assertEquals(given, System.getProperty("webdriver.chrome.driver"));
		} finally {
			System.setProperty("webdriver.chrome.driver", given);
		}
	}
}
