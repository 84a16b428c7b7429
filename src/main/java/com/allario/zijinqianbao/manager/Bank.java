/*
 * Lists the fourteen recharge banks. Each pairs a short bank code with its Chinese display name
 * and a drawable icon resource. The drawable names follow "recharge_" plus the lower-case code,
 * which is the same pattern BankManager uses to find icons for banks the server returns.
 */
package com.allario.zijinqianbao.manager;

import com.allario.zijinqianbao.R;

/**
 * 充值银行
 */

public enum Bank {
    ICBC("ICBC", "工商银行", R.drawable.recharge_icbc),
    CEB("CEB", "光大银行", R.drawable.recharge_ceb),
    GDB("GDB", "广发银行", R.drawable.recharge_gdb),
    HXB("HXB", "华夏银行", R.drawable.recharge_hxb),
    CCB("CCB", "建设银行", R.drawable.recharge_ccb),
    CMB("CMB", "招商银行", R.drawable.recharge_cmb),
    COMM("COMM", "交通银行", R.drawable.recharge_comm),
    CMBC("CMBC", "民生银行", R.drawable.recharge_cmbc),
    ABC("ABC", "农业银行", R.drawable.recharge_abc),
    SZPAB("SZPAB", "平安银行", R.drawable.recharge_szpab),
    CIB("CIB", "兴业银行", R.drawable.recharge_cib),
    BOC("BOC", "中国银行", R.drawable.recharge_boc),
    CITIC("CITIC", "中信银行", R.drawable.recharge_citic),
    SPDB("SPDB", "浦发银行", R.drawable.recharge_spdb)
    ;
    public String bankCode;
    public String bankName;
    public int bankIcon;

    Bank(String bankCode, String bankName, int bankIcon) {
        this.bankCode = bankCode;
        this.bankName = bankName;
        this.bankIcon = bankIcon;
    }

    @Override
    public String toString() {
        // Returns the code, not the display name, so string concatenation and default adapters
        // show, for example, "ICBC" rather than "工商银行".
        return bankCode;
    }
}
