/*
 * Pairs an amount, kept as text, with the date on which it expires; setting the date also passes
 * it to Log.e.
 */
package com.daltetra.nh.model.nhworld;

import com.daltetra.nh.util.Log;

import java.util.Date;

public class CreditsToExpire {
    private String amount;
    private Date dateToExpire;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public Date getDateToExpire() {
        return dateToExpire;
    }

    /**
     * A null date is stored as is and logged as null.
     */
    public void setDateToExpire(Date dateToExpire) {
        this.dateToExpire = dateToExpire;
        Log.e("date: " + dateToExpire);
    }

}
