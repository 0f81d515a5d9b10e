/*
 * Holds one top-up report entry as strings. MyTopUpListAdapter builds a row from the number i, the
 * created date, the amount and current amount, the credit and payment type names, the user name
 * and the remark; the ids, credit type and invoice fields have setters only.
 */
package com.mobile.recharge.ocworld.model;

public class MyTopUpModel {
    private String i, Amount, CurrentAmount, Remark, UserName, CreditTypeName, PaymentTypeName, CreatedDate, PaymentTypeId, RechargeId, PayTrfId, CreditType, InvoiceName, InvoiceUrl;

    /**
     * Printed first in the row, as "3. " before the date for i "3".
     */
    public String getI() {
        return i;
    }

    public void setI(String i) {
        this.i = i;
    }

    /**
     * Amounts are text and are printed after "Rs. " as stored, so any decimals or format come from
     * the value itself.
     */
    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getCurrentAmount() {
        return CurrentAmount;
    }

    public void setCurrentAmount(String currentAmount) {
        CurrentAmount = currentAmount;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    /**
     * Joined to the payment type name with " / " on one line of the row.
     */
    public String getCreditTypeName() {
        return CreditTypeName;
    }

    public void setCreditTypeName(String creditTypeName) {
        CreditTypeName = creditTypeName;
    }

    public String getPaymentTypeName() {
        return PaymentTypeName;
    }

    public void setPaymentTypeName(String paymentTypeName) {
        PaymentTypeName = paymentTypeName;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public void setPaymentTypeId(String paymentTypeId) {
        PaymentTypeId = paymentTypeId;
    }

    public void setRechargeId(String rechargeId) {
        RechargeId = rechargeId;
    }

    public void setPayTrfId(String payTrfId) {
        PayTrfId = payTrfId;
    }

    public void setCreditType(String creditType) {
        CreditType = creditType;
    }

    public void setInvoiceName(String invoiceName) {
        InvoiceName = invoiceName;
    }

    public void setInvoiceUrl(String invoiceUrl) {
        InvoiceUrl = invoiceUrl;
    }
}
