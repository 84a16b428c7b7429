/*
 * Couriers, each pairing a short code with its display name.
 */
package com.allario.zijinqianbao.constants;

public enum ExpressName {
	EMS("EMS", "邮政EMS"),
	SF("SF", "顺丰快递"),
	ZTO("ZTO", "中通快递")
	;
	public String com;
	public String name;

	ExpressName(String com, String name){
		this.com = com;this.name = name;
	}

	/**
	 * Returns the display name for a code. An unmatched code, including null, is returned as
	 * given; for example, "SF" maps to its name and "YTO" stays "YTO".
	 */
	public static  String getExpressName(String value){
		ExpressName[] es = values();
		for(ExpressName en : es){
			if(en.com.equals(value)){
				value = en.name;
				break;
			}

		}
		return value;
	}
}
