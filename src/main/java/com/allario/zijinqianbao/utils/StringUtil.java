/*
 * Stateless helpers added to the library StringUtils: list checks, amount parsing, DecimalFormat
 * output under several rounding modes, day counts between dates, password patterns, period units,
 * a money abbreviation, a greeting by hour and a URL flag. Each call builds its own formatter, so
 * no formatter is shared between threads. Formatted numbers use the default locale's symbols.
 */
package com.allario.zijinqianbao.utils;

import android.text.TextUtils;

import com.callerix.library.utils.DateFormatUtils;
import com.callerix.library.utils.StringUtils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class StringUtil extends StringUtils {
	
	/**
	 * 判断列表对象是否为空
	 */
	public static boolean isListEmpty(List<?> list){
		return list == null || list.size() == 0;
	}
	
	/**
	 * 金额文本转数字; 空文本或不是数字(如只有".")时为0
	 */
	public static double parseAmount(String text) {
		try {
			// Also parses forms such as "1e3". text must not be null, since Double.valueOf throws
			// NullPointerException for it.
			return Double.valueOf(text);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * 列表对象长度
	 */
	public static int getListSize(List<?> list) {
		return list == null ? 0 : list.size();
	}


	
	public static String getDecimalFormatDot(double dot)
	{
		// Default rounding is HALF_EVEN: 0.25 → "0.2", 0.75 → "0.8".
		DecimalFormat decimalFormat=new DecimalFormat("#0.0");
		return decimalFormat.format(dot);//format 返回的是字符串
	}
	
	public static String getDecimalFormatGold(double dot)
	{
		DecimalFormat decimalFormat=new DecimalFormat("#0.0000");
		return decimalFormat.format(dot);//format 返回的是字符串
	}


	public static String getDecimalFormatSimpleGold(double dot)
	{
		// Optional digits drop trailing zeros and a zero integer part: 1.50 → "1.5", 0.5 → ".5".
		// getDecimalFormatSimpleAmt behaves the same at two places.
		DecimalFormat decimalFormat=new DecimalFormat("##.####");
		return decimalFormat.format(dot);//format 返回的是字符串
	}

	public static String getDecimalFormatSimpleAmt(double dot)
	{
		DecimalFormat decimalFormat=new DecimalFormat("##.##");
		return decimalFormat.format(dot);//format 返回的是字符串
	}



	public static String getDecimalFormatGoldDown(double dot)//舍去法

	{
		DecimalFormat decimalFormat=new DecimalFormat("#0.0000");
		// FLOOR rounds toward negative infinity: 1.23459 → "1.2345", -1.00001 → "-1.0001".
		decimalFormat.setRoundingMode(RoundingMode.FLOOR);//舍去法
		return decimalFormat.format(dot);//format 返回的是字符串
	}

	public static String getDecimalFormatUp(double dot) {
		// The int cast clamps values past the int range; -2.1 gives "-2".
		int i=(int) Math.ceil(dot);//进位法
		return String.valueOf(i);//format 返回的是字符串
	}
	public static String getDecimalFormatAmtUp(double dot)//进位法（向上3.456-...3.46）
	{
		DecimalFormat decimalFormat=new DecimalFormat("#0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
		// CEILING moves negatives toward zero: -3.456 → "-3.45".
		decimalFormat.setRoundingMode(RoundingMode.CEILING);
		return decimalFormat.format(dot);//format 返回的是字符串
	}
	public static String getDecimalFormatAmtDown(double dot)//舍去法（向下3.456-...3.45）

	{
		DecimalFormat decimalFormat=new DecimalFormat("#0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
		// DOWN truncates toward zero on both signs, so -3.456 → "-3.45", where FLOOR would give
		// "-3.46".
		decimalFormat.setRoundingMode(RoundingMode.DOWN);
		return decimalFormat.format(dot);//format 返回的是字符串
	}
	public static String getDecimalFormat(double dot)//四舍五入取整

	{
		DecimalFormat decimalFormat=new DecimalFormat("#0");
		decimalFormat.setRoundingMode(RoundingMode.HALF_UP);//四舍五入
		return decimalFormat.format(dot);//format 返回的是字符串

	}
	public static String getDecimalFormatUptoInt(double dot)//进位取整

	{
		DecimalFormat decimalFormat=new DecimalFormat("#0");
		// Unlike getDecimalFormatUp there is no int cast, so large values keep every digit: 2.1 →
		// "3", -2.9 → "-2".
		decimalFormat.setRoundingMode(RoundingMode.CEILING);
		return decimalFormat.format(dot);//format 返回的是字符串

	}
	/**
	 * 计算2个日期之间的天数
	 * @param startDateStr 开始日期
	 * @param endDateStr 结束日期
	 */
	public static long getDaySub(String startDateStr,String endDateStr)
	{
		long days=0;
		// Dates parse in the default time zone. The millisecond gap ÷ 86,400,000 truncates toward
		// zero, an earlier end gives a negative count, and a parse failure leaves 0.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date startDate = sdf.parse(startDateStr);
			Date endDate  = sdf.parse(endDateStr);
			days=(endDate.getTime()-startDate.getTime())/(1000*60*60*24);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return days;
	}


	public static int longOfTwoDate(long start, long end) throws ParseException{

		// parse reads a leading yyyy-MM-dd and ignores any text after it.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

		Date date1 = sdf.parse(DateFormatUtils.formatStandardTime(start));

		Date date2 = sdf.parse(DateFormatUtils.formatStandardTime(end));

		Calendar cal = Calendar.getInstance();
		cal.setTime(date1);

		int i = 0;
		// Steps one day at a time until the calendar equals the end date, so the end day must not
		// be before the start day, or the loop never stops.
		while(true){
			if(cal.getTime().compareTo(date2)==0){
				break;
			}
			cal.add(Calendar.DATE, 1);
			i++;
		}
		return i;
	}

	public static String getDecimalFormatAmt(double dot)
	{
		DecimalFormat decimalFormat=new DecimalFormat("#0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
		// Two fixed decimals with halves rounded up: 3.125 → "3.13", 3 → "3.00".
		decimalFormat.setRoundingMode(RoundingMode.HALF_UP);//四舍五入

		return decimalFormat.format(dot);//format 返回的是字符串

	}

	public static String getDecimalFormatAmtFour(double dot)
	{
		DecimalFormat decimalFormat=new DecimalFormat("#0.0000");
		// Four fixed decimals with halves rounded up: 1.03125 → "1.0313".
		decimalFormat.setRoundingMode(RoundingMode.HALF_UP);//四舍五入
		return decimalFormat.format(dot);//format 返回的是字符串
	}

	public static String getDecimalFormatAmtSix(double dot)
	{
		DecimalFormat decimalFormat=new DecimalFormat("#0.000000");
		decimalFormat.setRoundingMode(RoundingMode.HALF_UP);//四舍五入
		return decimalFormat.format(dot);//format 返回的是字符串
	}

	public static boolean isMatchPwd(String input){
		if(TextUtils.isEmpty(input)){
			return false;
		}
		// Lookaheads require at least one digit and one ASCII letter, and the 12–18 length counts
		// any characters except line terminators. "abc123456789" passes; "abcdefghijkl" fails.
		String regex="^(?=.*[0-9])(?=.*[a-zA-Z]).{12,18}$";

		return input.matches(regex);
	}
	/**
	 * 密码以6-20个字符字符长度
	 */
	public static boolean isMatchPassword(String input){
		if(TextUtils.isEmpty(input)){
			return false;
		}
		// Any non-whitespace characters are allowed with no mix required; a space anywhere fails.
		String regex="^[^\\s]{6,20}$";
		return input.matches(regex);
	}

	/**
	 * 带单位转换
	 */
	public static String getPeriodWithUnit(int period, int periodUnit) {
		String unit = "";
		// Codes 0, 1 and 2 append day, month and year units; any other code returns the bare
		// number.
		switch (periodUnit) {
			case 0:
				unit = "天";
				break;
			case 1:
				unit = "个月";
				break;
			case 2:
				unit = "年";
				break;
		}
		return period + unit;
	}

	/**
	 * 按天计算
	 */
	public static int getPeriodByUnit(int period, int periodUnit) {
		// Months count as 30 days and years as 360, so 3 months → 90. Code 0 or an unknown code
		// returns period unchanged.
		switch (periodUnit) {
			case 1:
				period = period * 30;
				break;
			case 2:
				period = period * 360;
				break;
		}
		return period;
	}

	/**
	 * 将double类型金额简化，满10000时以万为单位，如15000返回1.5万
	 */
	public static String getMoneyWithAmt(double amt) {
		DecimalFormat df = new DecimalFormat("#.##");
		String result = df.format(amt);
		// Exact multiples use integer division, so 20000 → "2万". Otherwise the quotient is
		// formatted, so 12345 → "1.23万". Below 10000 the "#.##" form stays.
		if (amt >= 10000) {
			if (amt % 10000 == 0) {
				result = (int)amt / 10000 + "万";
			} else {
				result = df.format(1.0 * amt / 10000) + "万";
			}
		}
		return result;
	}

	/**
	 * 根据时间获取问候语
	 */
	public static String getDateSx() {
		Calendar cal = Calendar .getInstance();
		int hour = cal.get(Calendar.HOUR_OF_DAY);
		String sx = "";
		// Hours 0–5 fall to the final branch along with 18–23 and get the evening greeting.
		if (hour >= 6 && hour < 8) {
			sx =  "早上好！";
		} else if (hour >= 8 && hour < 11) {
			sx = "上午好！";
		} else if (hour >= 11 && hour < 13) {
			sx = "中午好！";
		} else if (hour >= 13 && hour < 18) {
			sx = "下午好！";
		} else {
			sx = "晚上好！";
		}
		return sx;
	}
	
	/**
	 * 是否为有效数字 - 含小数
	 */
	public static boolean isNumberic(String str){
		if(TextUtils.isEmpty(str)) return false;
		
		// Digits before the optional dot may be absent, but a digit must end the text: "12", "1.5"
		// and ".5" pass; "5." and "-1" fail.
		String regex  = "^[0-9]*\\.?[0-9]+$";
		return str.matches(regex);
	}

	/**
	 * 给URL结尾拼接参数,
	 */
	public static String getAppendUrl(String inputUrl) {
		if (!TextUtils.isEmpty(inputUrl)) {
			// A '?' anywhere selects '&': "a?b=1" → "a?b=1&isApp=1", while "a" → "a?isApp=1".
			if (inputUrl.contains("?")) {
				inputUrl =  inputUrl + "&isApp=1";
			} else {
				inputUrl = inputUrl + "?isApp=1";
			}
		}  else {
			return "";
		}
		return inputUrl;
	}
}
