/*
 * Delivery-tracking states, each a numeric code with a description.
 */
package com.allario.zijinqianbao.constants;

public enum ExpressStatus {
	WAY(0, "在途中"),
	GET(1, "已揽件"),
	QUESTION(2, "疑难"),
	SIGN(3, "已签收"),
	RESIGN(4, "已退签"),
	SEND(5, "派件中"),
	RETURN(6, "已退回")
	;
	public int state;
	public String desc;

	ExpressStatus(int state,String desc){
		this.state = state;this.desc = desc;
	}

	/**
	 * Parses the string and returns the matching state, so "3" gives SIGN and "8" falls back to
	 * WAY. Non-numeric input throws NumberFormatException.
	 */
	public static ExpressStatus getStatus(String state){
		ExpressStatus[] es = values();
		for(ExpressStatus en : es){
			if(en.state==Integer.valueOf(state))
				 return en;
		}
		return WAY;
	}
}
