/*
 * Creates and tracks Selenium browser sessions for two roles, dash and polaris, one per thread. A
 * lazily built singleton holds a ThreadLocal for each role, so a thread sees only the drivers it
 * created. The create methods store the new driver for the calling thread, and the quit methods
 * close it and clear the slot. A static block sets the driver executable paths before any browser
 * starts. initializeBrowser turns a browser name into capabilities and a started, maximized
 * driver.
 */
package com.galvolor.com.spring.jdbc.email;

import com.galvolor.com.spring.jdbc.miscfunctions.ManageDriverExecutable;

import java.io.File;
import java.util.HashMap;

import org.apache.log4j.Logger;
import org.openqa.selenium.Capabilities;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.chrome.ChromeDriver;
import org.openqa.selenium.chrome.ChromeDriverService;
import org.openqa.selenium.chrome.ChromeOptions;
import org.openqa.selenium.firefox.FirefoxDriver;
import org.openqa.selenium.firefox.FirefoxOptions;
import org.openqa.selenium.ie.InternetExplorerDriver;
import org.openqa.selenium.ie.InternetExplorerOptions;
import org.openqa.selenium.remote.DesiredCapabilities;
import org.openqa.selenium.remote.RemoteWebDriver;

public class GmailDrivers {
	
	private static GmailDrivers instance = null;
	
	private GmailDrivers()
	{
		dashDrivers = new ThreadLocal<WebDriver>();
		polarisDrivers = new ThreadLocal<WebDriver>();
	}
	
	/**
	 * Synchronized so that threads racing on first use still share one instance and one pair of
	 * ThreadLocals.
	 */
	public static synchronized GmailDrivers getInstance()
	{
		if (instance == null)
		{
			instance = new GmailDrivers();
		}
		
		return instance;
	}
	
	private static Logger log = Logger.getLogger(GmailDrivers.class);
	
	private ThreadLocal<WebDriver> dashDrivers = null;
	private ThreadLocal<WebDriver> polarisDrivers = null;
	
	static
	{
		// The Chrome driver path is looked up in a local directory only when no path was supplied
		// as a system property; the Firefox and IE paths are always overwritten.
		if (System.getProperty("webdriver.chrome.driver") == null)
			ManageDriverExecutable.setChromeDriverExecutableFromLocalDirectoryMostRecent(new File("C:/MyDocuments/browserDriver/"));
		System.setProperty("webdriver.gecko.driver", "k:/AutomationJavaCode/browserDriver/geckodriver.exe");	
		System.setProperty("webdriver.ie.driver", "k:/AutomationJavaCode/browserDriver/IEDriverServer.exe");	
	}

	public WebDriver createDashDriver()
	{
		return createDashDriver(false);
	}

	
	public WebDriver createDashDriver(boolean headless)
	{
		// Replaces the calling thread's stored dash driver without quitting an earlier one, so
		// call quitDashDriver first to avoid leaving a browser running.
		WebDriver driver = initializeBrowser("chrome", headless);
		dashDrivers.set(driver);
		
		return driver;
	}
		
	public WebDriver createPolarisDriver()
	{		
		// Always a visible, non-headless Chrome window.
		WebDriver driver = initializeBrowser("chrome", false);
		polarisDrivers.set(driver);
		
		return driver;
	}

	public void quitDrivers()
	{
		quitDashDriver();
		quitPolarisDriver();
	}
	
	public void quitDashDriver()
	{
		WebDriver driver = dashDrivers.get();
			if (driver != null) {
				driver.quit();
				// Clearing the slot makes a later quit call, or getDashDriver, see null instead of
				// a closed session.
				dashDrivers.set(null);
			}

	}
	
	public void quitPolarisDriver()
	{
		WebDriver driver = polarisDrivers.get();
		if (driver != null) {
			driver.quit();
			polarisDrivers.set(null);
		}
	}

	public WebDriver getDashDriver()
	{
		// Null when this thread has not created a dash driver or has already quit it.
		return dashDrivers.get();
	}


	/**
	 * Any name other than the IE or Firefox aliases gets Chrome. Failures are logged and thrown.
	 */
	private WebDriver initializeBrowser(String browserName, boolean headless)  {

		log.info("Initializing the browser..");

		WebDriver driver = null;
		try {
			// Capabilities are built before the switch. The IE and Firefox branches wrap them in
			// their own options, while the Chrome branch builds fresh options again.
			DesiredCapabilities _capabilities = new DesiredCapabilities(buildCapabilities(browserName, headless));
			
			log.info("Creating a standard browser driver..");
			switch(browserName.toLowerCase()) {
			case "ie":
			case "internet explorer":
			case "ie64":
			case "internet explorer64":
				log.info("Returning internet explorer driver instance..");
				
				driver = new InternetExplorerDriver(new InternetExplorerOptions(_capabilities));
				break;
			case "firefox":
			case "ff":
				log.info("Returning firefox instance..");
				
				FirefoxOptions ffopts = new FirefoxOptions(_capabilities);
				driver = new FirefoxDriver(ffopts);
				
				
				break;
				 
				
			default:
				log.info("Returning chromedriver instance..");
				
				// Starts the executable named by webdriver.chrome.driver on any free port, so each
				// Chrome session gets its own service without port clashes.
				ChromeDriverService service =
					new ChromeDriverService.Builder()
					.usingDriverExecutable(new File(System.getProperty("webdriver.chrome.driver")))
					.usingAnyFreePort()
					.build();
				ChromeOptions cropts = buildChromeOptions(false, headless);

				driver = new ChromeDriver(service, cropts);
				
				break;
			}

			((RemoteWebDriver) driver).manage().window().maximize();
			
		} catch (Exception e) {

			// Any failure is logged and rethrown unchecked, including one from maximizing the
			// window, so a caller never receives a null driver.
			log.error("Error during browser initialization", e);
			throw new RuntimeException("Error during browser initialization", e);
		}

		return driver;
	}

	private static Capabilities buildCapabilities(String _browserName, boolean headless) throws Exception {

		log.info(String.format("Building capabilities for browser: [%s]", _browserName));
		
		switch (_browserName.toLowerCase()) {

		case "ie":
		case "internet explorer": 
		case "ie64":
		case "internet explorer64":
			return buildInternetExplorerCapabilities();
		case "firefox":
		default:
			return buildChromeOptions(false, headless);
		}
	}

	private static ChromeOptions buildChromeOptions(boolean mobile, boolean headless) throws Exception {

		log.info(String.format("Building Chrome options.."));
		
		HashMap<String, Object> chromePrefs = new HashMap<String, Object>();
		chromePrefs.put("download.default_directory", System.getProperty("downloadDirectory"));

		ChromeOptions _options = new ChromeOptions();
		
		// Mobile emulation is rejected with an exception before any option is set.
		if(mobile) {

			log.info("Building mobile simulator capabilities..");
			
			throw new RuntimeException("Mobile browser not yet supported");
		}
		_options.setAcceptInsecureCerts(true);
		_options.addArguments("--acceptSslCerts");
		_options.addArguments("--ignore-certificate-errors"); 
		_options.addArguments("--start-maximized");
		_options.addArguments("--enable-automation");
		
		_options.addArguments("--no-sandbox");
		_options.addArguments("--disable-features=VizDisplayCompositor");
		_options.addArguments("--disable-infobars");
		_options.addArguments("--disable-dev-shm-usage");
		_options.setAcceptInsecureCerts(true);
		
		// Headless mode has no real screen, so an explicit window size is passed and the GPU is
		// disabled.
		if (headless)
		{
			_options.addArguments("--headless");
			_options.addArguments("--disable-gpu");
			_options.addArguments("window-size=1296, 696");
		}
		
		log.info("Returning Chrome options");
		
		return _options;
	}
	
	private static Capabilities buildInternetExplorerCapabilities() {
		
		DesiredCapabilities _capabilities = new DesiredCapabilities();
		// Starts IE in private browsing with a clean session; forceCreateProcessApi lets the IE
		// driver pass the -private command-line switch.
		_capabilities.setCapability("ie.browserCommandLineSwitches", "-private");
		_capabilities.setCapability("ie.ensureCleanSession", true);
		_capabilities.setCapability("ignoreProtectedModeSettings", true);
		_capabilities.setCapability("ie.forceCreateProcessApi", true);
		
		 return _capabilities;
	}

	
}
