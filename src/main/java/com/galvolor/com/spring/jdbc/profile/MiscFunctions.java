/*
 * Small helpers: a sleep that keeps the interrupt flag, an inclusive random range and a double
 * parse that trims first.
 */
package com.galvolor.com.spring.jdbc.profile;

import java.util.concurrent.ThreadLocalRandom;

public class MiscFunctions {

	public static void sleep(int millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			// Setting the flag again lets callers still see the interrupt, since the sleep returns
			// early without throwing.
			Thread.currentThread().interrupt();
		}
	}

	/**
	 * Both bounds are included, so (0, 2) gives 0, 1 or 2.
	 */
	public static int randomNumber(int first, int last) {
		// nextInt excludes its upper bound, hence last + 1.
		return ThreadLocalRandom.current().nextInt(first, last + 1);
	}

	public static double parseDouble(String s) {
		return Double.parseDouble(s.trim());
	}
}
