/*
 * Base for page components that are checked by one anchor element. Subclasses name its locator,
 * and validate waits up to ten seconds on this thread's dash driver, turning a timeout into
 * GmailValidationException.
 */
package com.galvolor.com.spring.jdbc.email;

import java.time.Duration;

import org.openqa.selenium.By;
import org.openqa.selenium.TimeoutException;
import org.openqa.selenium.support.ui.ExpectedConditions;
import org.openqa.selenium.support.ui.WebDriverWait;

/**
 * Works on this thread's dash driver from GmailDrivers.
 */
public abstract class GmailWebComponent {

	private static final Duration TIMEOUT = Duration.ofSeconds(10);

	protected abstract By anchorElement();

	protected WebDriverWait getWait() {
		// A new wait is built on each call, so it binds to the driver GmailDrivers returns at that
		// moment.
		return new WebDriverWait(GmailDrivers.getInstance().getDashDriver(), TIMEOUT);
	}

	/**
	 * Waits until the anchor element is visible.
	 */
	public void validate() throws GmailValidationException {
		try {
			// The condition needs the element both present and displayed, so an absent element
			// uses up the whole timeout.
			getWait().until(ExpectedConditions.visibilityOfElementLocated(anchorElement()));
		} catch (TimeoutException e) {
			throw new GmailValidationException("Anchor element " + anchorElement() + " is not visible: " + e.getMessage());
		}
	}
}
