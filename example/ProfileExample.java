import com.galvolor.com.spring.jdbc.ProfileApplication;
import com.galvolor.com.spring.jdbc.creditProfile.ProfileManager;
import com.galvolor.com.spring.jdbc.dto.DashProfileDTO;

import org.springframework.boot.SpringApplication;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * Starts the context, adds a dash profile (on the first run only), gets it back by its group,
 * prints its uid and PAN, and releases its lock.
 */
public class ProfileExample {

	public static void main(String[] args) throws Throwable {
		ConfigurableApplicationContext context = SpringApplication.run(ProfileApplication.class, args);
		ProfileManager profileManager = context.getBean(ProfileManager.class);

		if (profileManager.getProfileByDashUid_NoLock("example_user") == null) {
			profileManager.addProfileToDB("example_user", "Example-pwd1", "ExampleGroup", "4500123412341234", true, false);
		}
		DashProfileDTO profile = profileManager.getProfile("group=ExampleGroup");
		System.out.println("Got profile uid=" + profile.getDashUid() + " pan=" + profile.getDefaultAccountInfoBean().getPan());

		profileManager.removeLock(profile.getDashUid());
		context.close();
	}
}
