package com.galvolor.com.spring.jdbc.profile;

import java.util.List;
import java.util.UUID;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Component;

/**
 * The token vault: cards are kept in the database under tokens, and pan_tokens maps each PAN to
 * its token.
 */
@Component
public class PanTokens {

	private static final String selectTokenSql = "select token from pan_tokens where pan=?";
	private static final String selectPanSql = "select pan from pan_tokens where token=?";
	private static final String insertPanTokenSql = "insert into pan_tokens (pan, token) values (?,?)";

	@Autowired
	private JdbcTemplate jdbcTemplates;
	/**
	 * Static copy of the injected template so the static methods reach it, as in
	 * TSYSAccountInfoManager.
	 */
	private static JdbcTemplate jdbcTemplate;

	@PostConstruct
	public void init() {
		jdbcTemplate = jdbcTemplates;
	}

	/**
	 * A PAN seen for the first time gets a new unique token, stored before it is returned.
	 */
	public static synchronized String getToken(String pan) {
		List<String> tokens = jdbcTemplate.queryForList(selectTokenSql, String.class, pan);
		if (!tokens.isEmpty()) {
			return tokens.get(0);
		}
		String token = UUID.randomUUID().toString().replace("-", "");
		jdbcTemplate.update(insertPanTokenSql, pan, token);
		return token;
	}

	/**
	 * Returns null for an unknown token.
	 */
	public static String getPan(String token) {
		List<String> pans = jdbcTemplate.queryForList(selectPanSql, String.class, token);
		return pans.isEmpty() ? null : pans.get(0);
	}
}
