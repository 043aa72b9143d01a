/*
 * Base for page objects whose title and relative URL depend on the test language. Subclasses
 * supply per-language values and an anchor locator, and the no-argument overloads fill in the
 * language from TestLanguage. validatePage first waits for the exact title and then runs the
 * inherited validate check.
 */
package com.galvolor.com.spring.jdbc.email;

import com.galvolor.com.spring.jdbc.enums.Constants;
import com.galvolor.com.spring.jdbc.miscfunctions.TestLanguage;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.openqa.selenium.By;
import org.openqa.selenium.support.ui.ExpectedConditions;

public abstract class BasePage extends GmailWebComponent {
	
	
	protected Logger log = LogManager.getLogger(BasePage.class);

	protected abstract By anchorElement();
	public abstract String getRelativeURL(Constants.Language language);
	protected final String getRelativeURL()
	{
		return getRelativeURL(TestLanguage.getLanguage());
	}
	protected abstract String getPageTitle(Constants.Language language);
	protected final String getPageTitle()
	{
		return getPageTitle(TestLanguage.getLanguage());
	}
	
	public void validateTitle()
	{
		log.info(String.format("Attempting to validate the current page title as: %s", getPageTitle()));
		// Blocks until the browser title equals the expected text exactly; if it never does, the
		// wait fails with a timeout.
		getWait().until(ExpectedConditions.titleIs(getPageTitle()));
	}
	
	public void validatePage() throws GmailValidationException
	{
		validateTitle();
		validate();
	}
}
