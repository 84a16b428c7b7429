/*
 * Caches the server's dictionary of recharge banks in a lazily created singleton. requestBanksInfo
 * fetches the list and fills mBankMap from the response callback, keyed by each bank's item value.
 * getBankInfo and getBankArray read that map. Until a successful response arrives, or if every
 * request fails, they return a blank BankEntity and an empty list, so callers that need real data
 * depend on requestBanksInfo having completed first.
 */
package com.allario.zijinqianbao.manager;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.BankEntity;
import com.orhanobut.logger.Logger;
import com.callerix.library.BaseApplication;
import com.callerix.library.base.framework.JSONCallBack;
import com.callerix.library.manager.NetManager;
import com.callerix.library.utils.PhoneUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class BankManager {

    private BankManager() {
    }

    /**
     * The JVM initializes Holder once, on the first getInstance call, so the single BankManager is
     * created only when first needed.
     */
    private static final class Holder {
        private static final BankManager INSTANCE = new BankManager();
    }

    public static BankManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Null until the first response with code "000000". Each such response assigns a new map, so
     * banks missing from a later response drop out.
     */
    private Map<String, BankEntity> mBankMap;

    public BankEntity getBankInfo(String code) {
        // Never returns null. An unloaded map or an unknown code yields a new, empty BankEntity on
        // each call.
        return mBankMap == null || mBankMap.get(code) == null ? new BankEntity() : mBankMap.get(code);
    }

    /**
     * The order comes from HashMap key iteration, not from the order the server sent.
     */
    public List<BankEntity> getBankArray() {
        List<BankEntity> bankList = new ArrayList<>();
        if (mBankMap != null)
            for (String key : mBankMap.keySet()) {
                bankList.add(mBankMap.get(key));
            }
        return bankList;
    }

    public void requestBanksInfo() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                Map<String, String> params = new HashMap<>();
                // nodeKey picks which system dictionary dicList.do returns, here the bank list.
                params.put("nodeKey", "B2C_QK_BANK");
                OkHttpUtils.get()
                        .url(NetManager.getServerRoot() + "info/system/dicList.do")
                        .params(params)
                        .build()
                        .execute(new JSONCallBack() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // Failures are only logged, so mBankMap keeps its previous
                                // contents, or stays null.
                                Logger.e(e.getMessage());
                            }

                            @Override
                            public void onResponse(JSONObject response, int id) {
                                // Only the exact code "000000" counts as success. Any other code
                                // leaves the map as it was.
                                if("000000".equals(response.optString("code"))) {
                                    JSONArray jsonArray = response.optJSONArray("data");
                                    int length = response.optJSONArray("data").length();
                                    mBankMap = new HashMap<>();
                                    for(int i = 0; i < length; i++) {
                                        JSONObject object = jsonArray.optJSONObject(i);
                                        BankEntity entity = new BankEntity();
                                        entity.setItemName(object.optString("itemName"));
                                        entity.setItemValue(object.optString("itemValue"));
                                        // The icon is looked up by resource name. For example,
                                        // itemValue "ICBC" becomes "recharge_icbc", which matches
                                        // the Bank enum drawables. A result of -1 falls back to
                                        // icon_default.
                                        int res = PhoneUtils.getResId(BaseApplication.getInstance(), "recharge_" + entity.getItemValue().toLowerCase());
                                        entity.setResId(res == -1 ? R.drawable.icon_default : res);
                                        // descp: 单笔限额,单日限额,是否可用
                                        String[] limitArr = object.optString("descp").split(",");
                                        // descp must split into exactly three parts. For example,
                                        // "50000,200000,1" gives singleMax "50000", dayMax
                                        // "200000" and enabled true, and any third value other
                                        // than "1" means disabled. Any other count, such as
                                        // "50000,200000" or "5,6," (String.split drops trailing
                                        // empty strings), leaves the bank out of the map entirely.
                                        if(limitArr.length == 3) {
                                            entity.setSingleMax(limitArr[0]);
                                            entity.setDayMax(limitArr[1]);
                                            entity.setEnable("1".equals(limitArr[2]));
                                            mBankMap.put(entity.getItemValue(), entity);
                                        }
                                    }
                                }
                            }
                        });
            }
        }.start();
    }
}
