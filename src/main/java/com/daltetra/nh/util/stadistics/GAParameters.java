/*
 * Collects a flat set of mostly string parameters, plus a few integer counters, one flag and a
 * hotel list, that callers fill through setters and read back through getters. Every string setter
 * except setDate lower-cases its argument and ignores null, so stored text is lower case and
 * passing null never clears an earlier value. The integer counters are stored as ints but read
 * back as strings, with null standing for zero or a negative count. No setter reads or changes
 * another field, so they can be called in any order and repeated.
 */
package com.daltetra.nh.util.stadistics;

import com.daltetra.nh.model.Hotel;

import java.util.List;

public class GAParameters {

    /**
     * All of these start as null except bookingNew, which the constructor sets; a getter returns
     * null for any field whose setter was never called with a non-null value.
     */
    private String hotelID, city, country, night, occupation, daysInAdvance, type, keyWord, day, productid,
            productName, productBand, productCategory, currency, cityTax, transactionRewards, adults, childrens,
            rate, roomType, checkIn, checkOut, board, bookingNew, bookingGuarante, date, loc;
    /**
     * These default to 0, which their string getters report as null, so an unset counter and an
     * explicit 0 look the same to callers.
     */
    private int roomNights, roomNumber, Result, numberNotAvaliability, hotelsNumber;
    private boolean notAvaliability;
    private List<Hotel> hotelList;

    /**
     * Seeding bookingNew means getBookingNew returns "no" until a non-null value is passed to
     * setBookingNew.
     */
    public GAParameters() {
        this.bookingNew = "no";
    }

    public String getHotelID() {
        return hotelID;
    }

    /**
     * For example, setHotelID("ABC") stores "abc", and a later setHotelID(null) leaves "abc" in
     * place; the no-argument toLowerCase uses the default locale.
     */
    public void setHotelID(String hotelID) {
        if (hotelID != null) this.hotelID = hotelID.toLowerCase();
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        if (city != null) this.city = city.toLowerCase();
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        if (country != null) this.country = country.toLowerCase();
    }

    public String getNight() {
        return night;
    }

    public void setNight(String night) {
        if (night != null) this.night = night.toLowerCase();
    }

    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        if (occupation != null) this.occupation = occupation.toLowerCase();
    }

    /**
     * Turns the count into text only when it is positive: 3 gives "3", while 0 or -2 give null.
     */
    public String getNumberNotAvaliability() {
        String number = null;
        if (numberNotAvaliability > 0) {
            number = String.valueOf(numberNotAvaliability);
        }
        return number;
    }

    /**
     * Any int is stored, including zero or negatives, which the getter then hides as null.
     */
    public void setNumberNotAvaliability(int numberNotAvaliability) {
        this.numberNotAvaliability = numberNotAvaliability;
    }

    /**
     * Same rule as the other counters: 12 gives "12", and 0 gives null.
     */
    public String getHotelsNumber() {
        String number = null;
        if (hotelsNumber > 0) {
            number = String.valueOf(hotelsNumber);
        }
        return number;
    }

    public void setHotelsNumber(int hotelsNumber) {
        this.hotelsNumber = hotelsNumber;
    }

    public boolean isNotAvaliability() {
        return notAvaliability;
    }

    /**
     * The flag is independent of numberNotAvaliability; setting the count does not set this flag,
     * and the reverse also holds.
     */
    public void setNotAvaliability(boolean notAvaliability) {
        this.notAvaliability = notAvaliability;
    }

    public String getDate() {
        return date;
    }

    /**
     * Unlike the other string setters, this stores the value exactly as given, keeping its case
     * and accepting null, which clears any earlier date.
     */
    public void setDate(String date) {
        this.date = date;
    }

    public String getDaysInAdvance() {
        return daysInAdvance;
    }

    public void setDaysInAdvance(String daysInAdvance) {
        if (daysInAdvance != null) this.daysInAdvance = daysInAdvance.toLowerCase();
    }

    /**
     * Reads the capitalised Result field; a result of 1 gives "1", while 0, the default, gives
     * null.
     */
    public String getResult() {
        String number = null;
        if (Result > 0) {
            number = String.valueOf(Result);
        }
        return number;
    }

    /**
     * Assigning without this works because the parameter and the field differ in case.
     */
    public void setResult(int result) {
        Result = result;
    }

    public String getLoc() {
        return loc;
    }

    public void setLoc(String loc) {
        if (loc != null) this.loc = loc.toLowerCase();
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        if (type != null) this.type = type.toLowerCase();
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        if (keyWord != null) this.keyWord = keyWord.toLowerCase();
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        if (day != null) this.day = day.toLowerCase();
    }

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        if (productid != null) this.productid = productid.toLowerCase();
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        if (productName != null) this.productName = productName.toLowerCase();
    }

    public String getProductBand() {
        return productBand;
    }

    public void setProductBand(String productBand) {
        if (productBand != null) this.productBand = productBand.toLowerCase();
    }

    public String getProductCategory() {
        return productCategory;
    }

    public void setProductCategory(String productCategory) {
        if (productCategory != null) this.productCategory = productCategory.toLowerCase();
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        if (currency != null) this.currency = currency.toLowerCase();
    }

    public String getCityTax() {
        return cityTax;
    }

    public void setCityTax(String cityTax) {
        if (cityTax != null) this.cityTax = cityTax.toLowerCase();
    }

    public String getTransactionRewards() {
        return transactionRewards;
    }

    public void setTransactionRewards(String transactionRewards) {
        if (transactionRewards != null) this.transactionRewards = transactionRewards.toLowerCase();
    }

    public String getAdults() {
        return adults;
    }

    public void setAdults(String adults) {
        if (adults != null) this.adults = adults.toLowerCase();
    }

    public String getChildrens() {
        return childrens;
    }

    public void setChildrens(String childrens) {
        if (childrens != null) this.childrens = childrens.toLowerCase();
    }

    /**
     * A stay of 2 room nights reads back as "2"; an unset or non-positive count reads back as
     * null.
     */
    public String getRoomNights() {
        String number = null;
        if (roomNights > 0) {
            number = String.valueOf(roomNights);
        }
        return number;
    }

    public void setRoomNights(int roomNights) {
        this.roomNights = roomNights;
    }

    /**
     * Follows the same positive-only rule as the other counters, so 0 rooms is reported as null
     * rather than "0".
     */
    public String getRoomNumber() {
        String number = null;
        if (roomNumber > 0) {
            number = String.valueOf(roomNumber);
        }

        return number;
    }

    public void setRoomNumber(int roomNumber) {
        this.roomNumber = roomNumber;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        if (rate != null) this.rate = rate.toLowerCase();
    }

    public String getRoomType() {
        return roomType;
    }

    public void setRoomType(String roomType) {
        if (roomType != null) this.roomType = roomType.toLowerCase();
    }

    public String getCheckIn() {
        return checkIn;
    }

    public void setCheckIn(String checkIn) {
        if (checkIn != null) this.checkIn = checkIn.toLowerCase();
    }

    public String getCheckOut() {
        return checkOut;
    }

    public void setCheckOut(String checkOut) {
        if (checkOut != null) this.checkOut = checkOut.toLowerCase();
    }

    public String getBoard() {
        return board;
    }

    public void setBoard(String board) {
        if (board != null) this.board = board.toLowerCase();
    }

    public String getBookingNew() {
        return bookingNew;
    }

    /**
     * A null argument keeps the constructor's "no"; any other value replaces it in lower case, so
     * "YES" becomes "yes".
     */
    public void setBookingNew(String bookingNew) {
        if (bookingNew != null) this.bookingNew = bookingNew.toLowerCase();
    }

    public String getBookingGuarante() {
        return bookingGuarante;
    }

    public void setBookingGuarante(String bookingGuarante) {
        if (bookingGuarante != null) this.bookingGuarante = bookingGuarante.toLowerCase();
    }

    public List<Hotel> getHotelList() {
        return hotelList;
    }

    /**
     * Stores the given reference without copying and without a null check, so later changes the
     * caller makes to that list show through getHotelList, and null clears it.
     */
    public void setHotelList(List<Hotel> mHotelesInicial) {
        hotelList = mHotelesInicial;
    }
}
