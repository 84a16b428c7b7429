/*
 * Checks IdcardUtils.validateCard on 18-character identity numbers. The last character is a check
 * digit that may be X in either case, and the embedded birth date must be a real day, with a birth
 * year of 2999 rejected. Other lengths, a 15-digit number and an X away from the end are also
 * rejected.
 */
package com.callerix.library.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class IdcardUtilsTest {

    @Test
    public void acceptsEighteenDigitNumbersWithRightCheckDigit() {
        assertTrue(IdcardUtils.validateCard("11010519491231002X"));
        assertTrue(IdcardUtils.validateCard("11010519491231002x"));
        assertTrue(IdcardUtils.validateCard("440524188001010014"));
        assertTrue(IdcardUtils.validateCard("320102199003071239"));
    }

    @Test
    public void rejectsWrongCheckDigitDateOrLength() {
        assertFalse(IdcardUtils.validateCard("110105194912310021")); // check digit should be X
        assertFalse(IdcardUtils.validateCard("320102199003071238"));
        assertFalse(IdcardUtils.validateCard("110105194902300020")); // 30 Feb, right check digit
        assertFalse(IdcardUtils.validateCard("110105299901010022")); // born in 2999
        assertFalse(IdcardUtils.validateCard("32010219900307123"));
        assertFalse(IdcardUtils.validateCard("320102900307123"));
        assertFalse(IdcardUtils.validateCard("3201021990030712X9"));
        assertFalse(IdcardUtils.validateCard(""));
    }
}
