/*
 * Pulls one-time codes and temporary passwords out of the latest mail in an inbox reached through
 * _GmailAccess. getCode and getTempPassword each make up to three attempts, pausing between tries.
 * Each attempt goes to a private helper that finds a marker phrase in the message body and returns
 * the eight characters after it. getCode picks its markers through the shared searchStrings field
 * and keeps the message it read in gmailBean, so getLastGmailMessage returns the message from the
 * most recent getCode attempt.
 */
package com.galvolor.com.spring.jdbc.email;

import com.galvolor.com.spring.jdbc.profile.MiscFunctions;

import java.util.Calendar;
import java.util.Date;

import org.apache.log4j.Logger;
import org.springframework.stereotype.Component;

@Component

public class EmailCodeRetreiver {
	
	private static Logger log = Logger.getLogger(EmailCodeRetreiver.class);
	
	
	public GmailMessageBean getLastMessage(String email) throws Exception {
		
		_GmailAccess gmail = new _GmailAccess();
		Calendar cal = Calendar.getInstance();
		 cal.add(Calendar.MINUTE, 0); 
		// endDate is the current time, and stepping the same calendar back one day gives
		// startDate, so the window passed on is the 24 hours ending now.
		Date endDate = cal.getTime();
		cal.add(Calendar.DATE, -1);
		Date startDate = cal.getTime();
		gmail.setCufoffTimes(startDate, endDate);
		
		return gmail.getLastMessage(email);
	}
	
	public GmailMessageBean getLastMessage(String email, String[] subjects) throws Exception {
	
		_GmailAccess gmail = new _GmailAccess();
		
		// No cutoff window is set here, unlike in the single-argument overload.
		return gmail.getLastMessage( email, subjects);
	}
	
	/**
	 * Index 0 holds the English marker and index 1 the French one, and _getCode tries them in that
	 * order.
	 */
	private String[] otcSearchStrings = {"Your one time code is ", "Votre code unique est "};
	private String[] uidSearchStrings = {"Your Username is ", "Votre nom d’utilisateur est "};
	
	public void setCodeTypeOTC()
	{
		searchStrings = otcSearchStrings;
	}
	
	public void setCodeTypeUid()
	{
		searchStrings = uidSearchStrings;
	}
	
	public String getCode(String email) throws Exception {
		
		log.info("email="+email);
		
		String otc = null;
		try {
			setCodeTypeOTC();
			// Three attempts with a 10-second pause after each of the first two, so a code that
			// never arrives costs about 20 seconds before null is returned.
			for (int i=0; i < 3; i++) {
				otc = _getCode(email);
				
				if (otc != null) {					
					break;
				}
				if (i==2) {
					log.info("Unable to get the OTC");
				}
				else {
					log.info("Unable to get the OTC on, will try again in 10 seconds");
					MiscFunctions.sleep(10000);
				}
			}
			
			
			
		} catch (Exception e) {
			
			// Any exception is printed and swallowed, including a body too short for the
			// eight-character substring, so the caller gets whatever otc held, usually null.
			e.printStackTrace();
			
		}
				
		
		
		return otc;
	
	}
	
	private String _getCode(String email) throws Exception {
		
		gmailBean = getLastMessage(email);
		
		if (gmailBean == null)
		{
			log.info("Unable to find email");
			return null;
		}
		
		log.info("email date="+gmailBean.getDate());
		// Relies on getCode having set searchStrings first; with the default empty array this
		// index would throw.
		String searchS = searchStrings[0];
		int index = gmailBean.getContent().indexOf(searchS);
		
		if (index < 0) {
			searchS = searchStrings[1];
			index = gmailBean.getContent().indexOf(searchS);
		}
		
		if (index < 0)
			return null;
		
		// the code is the 8 characters following the marker text
		index = index+searchS.length();
		String otc = gmailBean.getContent().substring(index, index+8);
		
		return otc;
	
	}
	
	private GmailMessageBean gmailBean = null;
	
	
	public GmailMessageBean getLastGmailMessage()
	{
		return gmailBean;
	}
	
	public String getTempPassword(String email) throws Exception {
		
		String pwd = null; 
		
		int sleepTime = 1000* 5;
		for (int i=0; i < 3; i++) {
			// Exceptions from the helper are not caught here, such as too few characters after the
			// marker, so one failure ends the retries at once.
			pwd = _getTempPassword(email);
			if (pwd != null) {					
				break;
			}
			if (i==2) {
				log.info("Unable to get the Temp Password");
			}
			else {
				
				log.info("Unable to get the Temp Password on, will try again in "+sleepTime/1000+" seconds");
				MiscFunctions.sleep(sleepTime);
				
			}
		}
		
		// Only whether a password was found is logged; the password itself is masked.
		log.info("Returning tempPwd="+(pwd == null ? null : "********"));
		
		return pwd;
	}
	
	String searchStrings[] = new String[0];
	
	private String _getTempPassword(String email) throws Exception {
		
		GmailMessageBean bean = getLastMessage(email, new String[] {"Your Temporary Password", "Votre Mot de Passe Temporaire"});
		
		if (bean == null)
		{
			
			return null;
			
		}
		
		log.info("email date="+bean.getDate());
		
		
		// Order matters: each phrase ending in "<strong>" comes before the same phrase without it,
		// because the shorter phrase also matches and would make the eight returned characters
		// start with the tag.
		String[] emailSearchStrings = {"Copy your <strong>temporary password</strong> ", "Copiez votre mot de passe temporaire ci-contre ", 
				"Your Temporary Password is <strong>", "Votre mot de passe temporaire est <strong>",
		"Your Temporary Password is ", "Votre mot de passe temporaire est ", "Your Temporary Password is<strong>", "Votre mot de passe temporaire est<strong>", "Your Temporary Password is", "Votre mot de passe temporaire est"};
		
		int index = -1;
		
		// Line breaks are removed so that a marker wrapped across lines in the body still matches.
		String content = bean.getContent().replaceAll("\n", "");
		content = content.replaceAll("\r", "");
		
		for (String searchS : emailSearchStrings)
		{
			index = content.indexOf(searchS);
			if (index >= 0)
			{
				index = index+searchS.length();
				break;
			}
		}		
		
		log.info("index="+index);
		System.out.println("index="+index);
		
		if (index < 0)
		{
			return null;
		}
		
		// the password is the 8 characters following the marker text
		String pwd = content.substring(index, index+8);
		return pwd;
	}
	public static void main(String[] args) throws Exception {
		String OTC = "";
		EmailCodeRetreiver retriever = new EmailCodeRetreiver();
		String otc = retriever.getCode("automation.user1@mail.example");
		System.out.println(" OTC is " + otc+ " for email AUTOMATION.USER1@MAIL.EXAMPLE"  );
		

		// Removes every "</" sequence from the extracted code before printing it.
		OTC = otc == null ? null : otc.replace("</", "");
		System.out.println("otc=" + OTC);

	}
		
}
