/*
 * Holds one payment request as strings, filled through setters and read by
 * PaymentRequestListAdapter. Only some fields have getters: parentBankDetails, ChildBankName,
 * ChildAccountNo, Outstanding and CreatedBy can be set but not read from outside this class.
 */
package com.mobile.recharge.payrk.model;

public class PaymentRequestListModel {
    /**
     * Values are stored as given, without parsing, so amounts and dates stay text and fields never
     * set stay null.
     */
    private String i, TransferId, PaymentType, Amount, Remark, CreatedDate, PaymetStatus, ApproveAmount, parentBankDetails, ChildBankName, ChildAccountNo, Outstanding, CreatedBy;

    /**
     * The adapter prints this value before the date as the row's number.
     */
    public String getI() {
        return i;
    }

    public void setI(String i) {
        this.i = i;
    }

    public String getTransferId() {
        return TransferId;
    }

    public void setTransferId(String transferId) {
        TransferId = transferId;
    }

    public String getPaymentType() {
        return PaymentType;
    }

    public void setPaymentType(String paymentType) {
        PaymentType = paymentType;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public String getPaymetStatus() {
        return PaymetStatus;
    }

    public void setPaymetStatus(String paymetStatus) {
        PaymetStatus = paymetStatus;
    }

    /**
     * The adapter shows this as the approved amount, separate from the requested Amount.
     */
    public String getApproveAmount() {
        return ApproveAmount;
    }

    public void setApproveAmount(String approveAmount) {
        ApproveAmount = approveAmount;
    }

    public void setParentBankDetails(String parentBankDetails) {
        this.parentBankDetails = parentBankDetails;
    }

    public void setChildBankName(String childBankName) {
        ChildBankName = childBankName;
    }

    public void setChildAccountNo(String childAccountNo) {
        ChildAccountNo = childAccountNo;
    }

    public void setOutstanding(String outstanding) {
        Outstanding = outstanding;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }
}
