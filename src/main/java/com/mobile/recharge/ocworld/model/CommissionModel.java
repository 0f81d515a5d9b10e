package com.mobile.recharge.ocworld.model;

/**
 * Holds one commission entry as strings. MyCommisionAdapter prints the service name, the recharge
 * type in parentheses, then the commission and the surcharge, with no number parsing, so the
 * values show as stored.
 */
public class CommissionModel {
    private String ServiceName, Commission, SurCharge, RechargeType;

    public String getServiceName() {
        return ServiceName;
    }

    public void setServiceName(String serviceName) {
        ServiceName = serviceName;
    }

    public String getCommission() {
        return Commission;
    }

    public void setCommission(String commission) {
        Commission = commission;
    }

    public String getSurCharge() {
        return SurCharge;
    }

    public void setSurCharge(String surCharge) {
        SurCharge = surCharge;
    }

    public String getRechargeType() {
        return RechargeType;
    }

    public void setRechargeType(String rechargeType) {
        RechargeType = rechargeType;
    }
}
