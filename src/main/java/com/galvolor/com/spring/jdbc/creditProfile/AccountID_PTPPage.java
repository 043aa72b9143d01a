/*
 * Plain holder for a page name with a lower and an upper integer index.
 */
package com.galvolor.com.spring.jdbc.creditProfile;

class AccountID_PTPPage {
	String pageName;
	int lowerIndex;
	int upperIndex;
}
