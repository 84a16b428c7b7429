/*
 * Holds three totals with getters and setters and no logic. Only totalUnpaidFine is a boxed Double
 * and can be null, while the two double totals default to 0.0.
 */
package com.allario.zijinqianbao.entity;

public class RentBuyoutDetailEntity {
    private double totalDeductSecurity;
    private Double totalUnpaidFine;

    private double totalReturnRent;

    public double getTotalDeductSecurity() {
        return totalDeductSecurity;
    }

    public void setTotalDeductSecurity(double totalDeductSecurity) {
        this.totalDeductSecurity = totalDeductSecurity;
    }

    /**
     * May return null. Unboxing it into a double then throws NullPointerException.
     */
    public Double getTotalUnpaidFine() {
        return totalUnpaidFine;
    }

    public void setTotalUnpaidFine(Double totalUnpaidFine) {
        this.totalUnpaidFine = totalUnpaidFine;
    }

    public double getTotalReturnRent() {
        return totalReturnRent;
    }

    public void setTotalReturnRent(double totalReturnRent) {
        this.totalReturnRent = totalReturnRent;
    }
}
