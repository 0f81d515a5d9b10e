package com.mobile.recharge.ocworld.model;

/** A bank of the money-transfer gateway; AppUtils.allbanklistgo holds them. */
public class BankBeanGo {
}
