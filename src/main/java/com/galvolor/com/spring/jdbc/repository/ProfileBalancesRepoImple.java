/*
 * Loads every pan and balance pair through JdbcTemplate, using a fixed SQL string from the
 * injected constant bean. Each row becomes a new ProfileBalance; failures are printed and
 * rethrown.
 */
package com.galvolor.com.spring.jdbc.repository;

import com.galvolor.com.spring.jdbc.constant.ProfileBalancesConstant;
import com.galvolor.com.spring.jdbc.entity.ProfileBalance;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Repository;

@Repository
public class ProfileBalancesRepoImple implements ProfileBalancesRepo {
	
	private final Logger log = LoggerFactory.getLogger(ProfileBalancesRepoImple.class);

	@Autowired
	private JdbcTemplate jdbcTemplate;

	@Autowired
	private ProfileBalance profileBalances;

	@Autowired
	private ProfileBalancesConstant profileBalancesConstant;

	
	@Override
	public List<ProfileBalance> findAllPanAndBalancesFromProfileBalances() {
		
		List<ProfileBalance> records = null;
		try {
			jdbcTemplate.setFetchSize(1000);
			// The SQL is a field of the constant bean rather than a method result, so it takes no
			// parameters and returns every row the statement selects.
			records = jdbcTemplate.query(profileBalancesConstant.findAllPanAndBalancesFromProfileBalancesConstant,
					new RowMapper<ProfileBalance>() {

						@Override
						public ProfileBalance mapRow(ResultSet rs, int rowNum) throws SQLException {
							ProfileBalance profileBalances = new ProfileBalance();

							profileBalances.setPan(rs.getString("pan"));
							// getInt returns 0 for a SQL NULL, so a missing balance reads as 0
							// cents, the same as a real zero balance.
							profileBalances.setBalance_cents(rs.getInt("balance_cents"));
							
							return profileBalances;
						}
					});

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}

		return records;
	}
}
