/*
 * Holds the logged-in loyalty member as plain strings fed from three places: the plain setters,
 * setMemberData, which overwrites nine address and contact fields from a MemberData, and
 * setCreditOverview, which stores the overview and may replace totalCredits. Fields written by
 * more than one of these end with whatever the last call wrote, so the order of those calls
 * decides the result.
 */
package com.daltetra.nh.model.nhworld;


/**
 * The member of the loyalty programme who is logged in: what the login gives and what the app keeps
 * of it (MisPreferencias).
 */
public class NHWorldUser {

	private String partyId;
	private String cnUser;
	private String tipoUsuario;
	private String bind;
	private String email;
	private String name;
	private String surname;
	private String gender;
	private String cardType;
	private String cardLayout;
	/**
	 * Text, not a number; setTotalCredits and setCreditOverview both write it, so whichever runs
	 * later decides the total.
	 */
	private String totalCredits;
	private String userName;
	private String cardNumber;
	private String status;
	private String webStatus;
	private String typeAddress;
	private String address;
	private String additionalAddress;
	private String numberAddress;
	private String city;
	private String country;
	/**
	 * Comes from MemberData's mobile, without MemberData's country prefix.
	 */
	private String phone;
	private String nationalID;
	private String postalCode;
	/**
	 * Only its getAccountBalance is read here, by setCreditOverview.
	 */
	private CreditOverview creditOverview;

	public String getPartyId() {
		return partyId;
	}

	public void setPartyId(String partyId) {
		this.partyId = partyId;
	}

	public String getCnUser() {
		return cnUser;
	}

	public void setCnUser(String cnUser) {
		this.cnUser = cnUser;
	}

	public String getTipoUsuario() {
		return tipoUsuario;
	}

	public void setTipoUsuario(String tipoUsuario) {
		this.tipoUsuario = tipoUsuario;
	}

	public String getBind() {
		return bind;
	}

	public void setBind(String bind) {
		this.bind = bind;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSurname() {
		return surname;
	}

	public void setSurname(String surname) {
		this.surname = surname;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getCardType() {
		return cardType;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public String getCardLayout() {
		return cardLayout;
	}

	public void setCardLayout(String cardLayout) {
		this.cardLayout = cardLayout;
	}

	public String getTotalCredits() {
		return totalCredits;
	}

	public void setTotalCredits(String totalCredits) {
		this.totalCredits = totalCredits;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getCardNumber() {
		return cardNumber;
	}

	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getWebStatus() {
		return webStatus;
	}

	public void setWebStatus(String webStatus) {
		this.webStatus = webStatus;
	}

	public String getTypeAddress() {
		return typeAddress;
	}

	public void setTypeAddress(String typeAddress) {
		this.typeAddress = typeAddress;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getAdditionalAddress() {
		return additionalAddress;
	}

	public void setAdditionalAddress(String additionalAddress) {
		this.additionalAddress = additionalAddress;
	}

	public String getNumberAddress() {
		return numberAddress;
	}

	public void setNumberAddress(String numberAddress) {
		this.numberAddress = numberAddress;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getNationalID() {
		return nationalID;
	}

	public void setNationalID(String nationalID) {
		this.nationalID = nationalID;
	}

	public String getPostalCode() {
		return postalCode;
	}

	public void setPostalCode(String postalCode) {
		this.postalCode = postalCode;
	}

	public CreditOverview getCreditOverview() {
		return creditOverview;
	}

	/**
	 * Keeps the latest credit overview; its account balance, when it has one, becomes the
	 * member's total credits.
	 */
	public void setCreditOverview(CreditOverview creditOverview) {
		this.creditOverview = creditOverview;
		// A null overview, or one without a balance, leaves totalCredits as it was rather than
		// blanking it, even though the field above was already replaced; for example,
		// setCreditOverview(null) clears creditOverview but keeps the old total.
		if (creditOverview != null && creditOverview.getAccountBalance() != null) {
			this.totalCredits = creditOverview.getAccountBalance();
		}
	}

	/**
	 * Takes the address, phone and national id that the login does not give from the member's
	 * data; null (a failed member-data download) leaves the user as it is.
	 */
	public void setMemberData(MemberData memberData) {
		// Returning before any assignment means the nine fields below are replaced all together or
		// not at all.
		if (memberData == null)
			return;
		// Each value is copied as is, nulls included: a MemberData with no additionalAddress
		// leaves the user with additionalAddress null even if a setter filled it before.
		this.typeAddress = memberData.getTypeAddress();
		this.address = memberData.getAddress();
		this.additionalAddress = memberData.getAdditionalAddress();
		this.numberAddress = memberData.getNumberAddress();
		this.city = memberData.getCity();
		this.country = memberData.getCountry();
		// The phone is taken from the mobile field, so MemberData's countryPrefix and any phone
		// set earlier through setPhone are dropped.
		this.phone = memberData.getMobile();
		this.nationalID = memberData.getNationalID();
		this.postalCode = memberData.getPostalCode();
	}
}
