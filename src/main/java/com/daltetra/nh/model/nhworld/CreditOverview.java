/*
 * Holds an account balance kept as text, a list of credits due to expire and the time of the last
 * update. The credit list may stay null: the getter returns null until something is set or added.
 */
package com.daltetra.nh.model.nhworld;

import java.util.ArrayList;
import java.util.Date;

public class CreditOverview {
	
	private String accountBalance;
	
	private ArrayList<CreditsToExpire> creditsToExpire;
	
	/** Fecha en que se realizo la ultima actualización*/
	private Date updateDate;

	public String getAccountBalance() {
		return accountBalance;
	}

	public void setAccountBalance(String accountBalance) {
		this.accountBalance = accountBalance;
	}

	public ArrayList<CreditsToExpire> getCreditsToExpire() {
		return creditsToExpire;
	}

	public void setCreditsToExpire(ArrayList<CreditsToExpire> creditsToExpire) {
		this.creditsToExpire = creditsToExpire;
	}
	
	/**
	 * Creates the list on the first add, so callers can append without calling setCreditsToExpire
	 * first.
	 */
	public void addCreditsToExpire(CreditsToExpire creditsToExpire){
		if(this.creditsToExpire == null){
			this.creditsToExpire = new ArrayList<CreditsToExpire>();
		}
		
		this.creditsToExpire.add(creditsToExpire);
	}

	public Date getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(Date updateDate) {
		this.updateDate = updateDate;
	}

}
