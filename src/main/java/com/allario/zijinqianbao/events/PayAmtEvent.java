/*
 * Carries a payment amount and an isSteady flag. Both are given to the constructor and stay
 * publicly mutable.
 */
package com.allario.zijinqianbao.events;

/**
 * 支付金额  Event
 *
 */


public class PayAmtEvent {

    public double payAmt;

    public boolean isSteady;

    public PayAmtEvent(double payAmt, boolean isSteady) {
        this.payAmt = payAmt;
        this.isSteady = isSteady;
    }


}
