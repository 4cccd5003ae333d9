/*
 * Extends Cliente with five text fields: comments, conditions accepted, guarantee, whether an
 * invoice fiscal code is needed and the payment level required. Each is a plain getter and setter
 * pair with no checks, so values come back exactly as stored, null included.
 */
package com.daltetra.nh.model.reserva;

public class Titular extends Cliente {
    private String comments;
    private String conditionsAccepted;
    private String garantee;
    private String invoiceFiscalCodeNeccesary;
    private String paymentLevelRequired;

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getConditionsAccepted() {
        return conditionsAccepted;
    }

    public void setConditionsAccepted(String conditionsAccepted) {
        this.conditionsAccepted = conditionsAccepted;
    }

    public String getGarantee() {
        return garantee;
    }

    public void setGarantee(String garantee) {
        this.garantee = garantee;
    }

    public String getInvoiceFiscalCodeNeccesary() {
        return invoiceFiscalCodeNeccesary;
    }

    public void setInvoiceFiscalCodeNeccesary(String invoiceFiscalCodeNeccesary) {
        this.invoiceFiscalCodeNeccesary = invoiceFiscalCodeNeccesary;
    }

    public String getPaymentLevelRequired() {
        return paymentLevelRequired;
    }

    public void setPaymentLevelRequired(String paymentLevelRequired) {
        this.paymentLevelRequired = paymentLevelRequired;
    }

}
