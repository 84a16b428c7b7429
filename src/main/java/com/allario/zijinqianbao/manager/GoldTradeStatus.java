/*
 * Maps gold trade status codes to Chinese labels in a new SparseArray on each call. Codes 7 and 8
 * have no entry, so get returns null for them, as it does for any code outside the table.
 */
package com.allario.zijinqianbao.manager;

import android.util.SparseArray;

public class GoldTradeStatus {
    public static SparseArray<String> getGoldTradeStatus(){
        SparseArray<String> tradeStatus = new SparseArray<>();
        tradeStatus.put(1, "未审核");
        tradeStatus.put(2, "交易取消");
        tradeStatus.put(3, "交易过期");
        tradeStatus.put(4, "客服审核未通过");
        tradeStatus.put(5, "客服审核通过");
        tradeStatus.put(6, "财务审核未通过");
        tradeStatus.put(9, "交易成功");
        return tradeStatus;
    }
}
