/*
 * Gives numeric bank card status codes and a lookup from each code to its Chinese label.
 */
package com.allario.zijinqianbao.manager;

import android.util.SparseArray;

public class BankCardStatus {
    public static final int CARD_STATUS_VALID = 1;// 有效
    public static final int CARD_STATUS_FREEZE = 2;// 冻结
    public static final int CARD_STATUS_HANDLE = 3;// 处理中
    public static final int CARD_STATUS_INVALID = 4;// 无效

    /**
     * Builds a new SparseArray on every call, so a caller can change its copy. SparseArray.get
     * returns null for any code other than 1 to 4.
     */
    public static SparseArray<String> getBankCardStatus() {
        SparseArray<String> cardStatus = new SparseArray<>();
        cardStatus.put(CARD_STATUS_VALID, "有效");
        cardStatus.put(CARD_STATUS_FREEZE, "冻结");
        cardStatus.put(CARD_STATUS_HANDLE, "处理中");
        cardStatus.put(CARD_STATUS_INVALID, "无效");
        return cardStatus;
    }
}
