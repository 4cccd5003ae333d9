/*
 * Holds a loyalty member's personal data as plain strings, set through its setters with no checks
 * or parsing. NHWorldUser.setMemberData reads nine of its getters (the four address parts, city,
 * country, postal code, mobile and national id) to complete the logged-in user; the rest are not
 * read there.
 */
package com.daltetra.nh.model.nhworld;


/**
 * Personal data of a member of the loyalty programme, as its member-data service gives it.
 */
public class MemberData {

	/**
	 * NHWorldUser keeps its own email from the login; setMemberData does not copy this one over
	 * it.
	 */
	private String email;
	private String tarjetaNumber;
	private String userName;
	private String firstName;
	private String lastName;
	/**
	 * Date of birth kept as the raw string with no format enforced; its accessors are getDOB and
	 * setDOB rather than getDob and setDob.
	 */
	private String dob;
	private String gender;
	private String nationality;
	/**
	 * Copied into NHWorldUser along with the other address fields; that copy has no per-field null
	 * check, so a null here clears the user's value.
	 */
	private String typeAddress;
	private String address;
	private String numberAddress;
	private String additionalAddress;
	private String postalCode;
	private String city;
	private String country;
	private String nationalID;
	private String countryPrefix;
	/**
	 * Becomes NHWorldUser's phone on its own; countryPrefix is not joined to it, so the user's
	 * phone holds the number without its prefix.
	 */
	private String mobile;
	/**
	 * NHWorldUser also has a card type, but setMemberData leaves that one as the login set it.
	 */
	private String cardType;
	private String issueDate;
	private String birthPlace;

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getTarjetaNumber() {
		return tarjetaNumber;
	}

	public void setTarjetaNumber(String tarjetaNumber) {
		this.tarjetaNumber = tarjetaNumber;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getDOB() {
		return dob;
	}

	public void setDOB(String dob) {
		this.dob = dob;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getNationality() {
		return nationality;
	}

	public void setNationality(String nationality) {
		this.nationality = nationality;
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

	public String getNumberAddress() {
		return numberAddress;
	}

	public void setNumberAddress(String numberAddress) {
		this.numberAddress = numberAddress;
	}

	public String getAdditionalAddress() {
		return additionalAddress;
	}

	public void setAdditionalAddress(String additionalAddress) {
		this.additionalAddress = additionalAddress;
	}

	public String getPostalCode() {
		return postalCode;
	}

	public void setPostalCode(String postalCode) {
		this.postalCode = postalCode;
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

	public String getNationalID() {
		return nationalID;
	}

	public void setNationalID(String nationalID) {
		this.nationalID = nationalID;
	}

	public String getCountryPrefix() {
		return countryPrefix;
	}

	public void setCountryPrefix(String countryPrefix) {
		this.countryPrefix = countryPrefix;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getCardType() {
		return cardType;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public String getIssueDate() {
		return issueDate;
	}

	public void setIssueDate(String issueDate) {
		this.issueDate = issueDate;
	}

	public String getBirthPlace() {
		return birthPlace;
	}

	public void setBirthPlace(String birthPlace) {
		this.birthPlace = birthPlace;
	}
}
