/*
 * Checks that Arith's mul and sub give the exact decimal result where plain double arithmetic
 * drifts, and that div keeps ten decimal places, rounding half up.
 */
package com.callerix.library.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ArithTest {

    @Test
    public void amountsAndGramsAreExact() {
        // double arithmetic would give 114.99999999999999, 0.30000000000000004 and 0.19999999999999998
        assertEquals(115.0, Arith.mul(1.15, 100), 0);
        assertEquals(0.3, Arith.mul(0.1, 3), 0);
        assertEquals(330.4525, Arith.mul(1.15, 287.35), 0);
        assertEquals(750.0, Arith.mul(2.5, 300), 0);
        assertEquals(0.2, Arith.sub(0.3, 0.1), 0);
        assertEquals(62.5, Arith.sub(100, 37.5), 0);
        assertEquals(-20.0, Arith.sub(480, 500), 0);
    }

    @Test
    public void divisionRoundsHalfUpAtTenPlaces() {
        assertEquals(1.5, Arith.div(405, 270), 0);
        assertEquals(3.3333333333, Arith.div(1000, 300), 0);
        assertEquals(0.6666666667, Arith.div(2, 3), 0);
        // Half a unit at the tenth place rounds up to 0.0000000001; rounding half to even would
        // give 0.
        assertEquals(0.0000000001, Arith.div(0.00000000005, 1), 0);
    }
}
