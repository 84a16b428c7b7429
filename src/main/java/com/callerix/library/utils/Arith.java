/*
 * Runs subtraction, multiplication and division of doubles through BigDecimal.valueOf, which takes
 * each double's shortest decimal string. Results such as 0.3 - 0.1 therefore come out as 0.2
 * before being turned back into a double.
 */
package com.callerix.library.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额、克重的精确运算（double直接运算会有误差，如 0.1 * 3 = 0.30000000000000004）
 */
public class Arith {

    /** 除法保留的小数位，结果再由各页面按金额/克重格式取舍 */
    private static final int DIV_SCALE = 10;

    public static double sub(double v1, double v2) {
        return BigDecimal.valueOf(v1).subtract(BigDecimal.valueOf(v2)).doubleValue();
    }

    public static double mul(double v1, double v2) {
        return BigDecimal.valueOf(v1).multiply(BigDecimal.valueOf(v2)).doubleValue();
    }

    /** 四舍五入到10位小数 */
    public static double div(double v1, double v2) {
        // A zero divisor throws ArithmeticException. 1 / 3 gives 0.3333333333.
        return BigDecimal.valueOf(v1).divide(BigDecimal.valueOf(v2), DIV_SCALE, RoundingMode.HALF_UP).doubleValue();
    }
}
