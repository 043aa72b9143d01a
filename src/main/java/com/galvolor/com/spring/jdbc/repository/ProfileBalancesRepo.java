package com.galvolor.com.spring.jdbc.repository;

import com.galvolor.com.spring.jdbc.entity.ProfileBalance;

import java.util.List;

public interface ProfileBalancesRepo {

	/*
	 * Purpose - findAllPanAndBalancesFromProfileBalances()
	 * Description - To get pan and balance values from profile balances table
	 * */
	List<ProfileBalance> findAllPanAndBalancesFromProfileBalances();
}
