/*
 * Shows the user's cash transaction list, filtered by transaction type. On start it fetches the
 * list of types from the server, puts an "all" entry with value "0" at the front, and only then
 * requests the first page, because automatic loading is turned off. The "筛选" button in the title
 * bar opens or closes a grid popup of types. Closing the popup stores the chosen position, updates
 * the type sent with each list request, and refreshes the list. Rows show a signed amount, green
 * for money in and red otherwise.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.adapter.AccountDetailFilterAdapter;
import com.allario.zijinqianbao.entity.CashDetailEntity;
import com.allario.zijinqianbao.entity.DetailFilterEntity;
import com.allario.zijinqianbao.userinterface.popwindow.PopAdapterWindow;
import com.allario.zijinqianbao.utils.StringUtil;
import com.google.gson.Gson;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.framework.HP_ListFragment;
import com.callerix.library.base.framework.JSONCallBack;
import com.callerix.library.base.framework.ParentEntity;
import com.callerix.library.manager.L;
import com.callerix.library.manager.NetManager;
import com.callerix.library.utils.DateFormatUtils;
import com.callerix.library.utils.ViewHolderUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 现金明细
 *
 */
public class CashDetailFragment extends HP_ListFragment<CashDetailEntity> {
    /**
     * Type value sent as the "typeId" request parameter. It stays null until the type list arrives
     * and is then set to "0", the "all" entry.
     */
    private String typeId;
    /**
     * Filter types from the server with the "all" entry at index 0. It is null until the type
     * request succeeds, and the button click checks for that.
     */
    private List<DetailFilterEntity> filterList;
    private PopupWindow filterPpw;

    private TextView top_right_tv;
    /**
     * Maps each type value to its display name. It is filled once, when the type list arrives.
     */
    private Map<String, String> typeMap = new HashMap<>();

    @Override
    public int getItemResource() {
        return R.layout.item_detail_cash;
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        top_right_tv = (TextView) mTitleBar.getTitleLayout().findViewById(R.id.top_right_tv);
        mTitleBar.setTitleBar(true, true, "现金明细", 0, "筛选", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type list loads asynchronously, so a tap before it arrives, or after the
                // request failed, only shows a retry toast.
                if (StringUtil.isListEmpty(filterList)) {
                    ToastWidget.getInstance().warning("筛选类型初始化失败，请稍后重试");
                } else {
                    // The same button toggles the popup. Dismissing it also fires the popup's
                    // dismiss listener, which applies the filter and refreshes.
                    if (filterPpw != null && filterPpw.isShowing()) {
                        top_right_tv.setText(R.string.filter);
                        filterPpw.dismiss();
                    } else {
                        top_right_tv.setText("确定");
                        showFilterPpw();
                    }
                }
            }
        });
        // The first list request is made from this request's success callback, so the list stays
        // empty if fetching the types fails.
        requestForFilter();
    }

    void requestForFilter() {
        OkHttpUtils.get().url(NetManager.getServerRoot() + "user/info/transactionTypeList.do").build().execute(new JSONCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                L.e("现金账号明细类型查询失败" + e.getMessage());
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                Log.d("HP_Fragment", "onResponse: " + response.toString());
                ParentEntity parentEntity = new Gson().fromJson(response.toString(), ParentEntity.class);
                if (parentEntity.isSuccessful()) {
                    filterList = JSON.parseArray(response.optString("data"), DetailFilterEntity.class);
                    // Prepending "全部" with value "0" shifts every server type by one, so grid
                    // positions line up with filterList indexes and position 0 means all types.
                    filterList.add(0, new DetailFilterEntity("全部", "0"));
                    typeId = filterList.get(0).itemValue;
                    for (DetailFilterEntity entity : filterList) {
                        typeMap.put(entity.itemValue, entity.itemName);
                    }
                    // Loads the first page only now that typeId holds a value.
                    request(getRequestParams());
                }
            }
        });
    }

    @Override
    protected boolean isAutoRequest() {
        // Turned off so the base class does not request the list while typeId is still null.
        return false;
    }

    @Override
    public Map<String, String> getRequestParams() {
        Map<String, String> _param = NetManager.getParameters("user/cashDetailList.do");
        _param.put("typeId", typeId);
        return _param;
    }

    @Override
    public void bindsView(int position, View view, CashDetailEntity itemEntity) {
        TextView tvLabel = ViewHolderUtil.get(view, R.id.tvLabel);
        TextView tvTime = ViewHolderUtil.get(view, R.id.tvTime);
        TextView tvAmt = ViewHolderUtil.get(view, R.id.tvAmt);
        tvLabel.setText(itemEntity.remark);
        tvTime.setText(DateFormatUtils.formatStandardTime(itemEntity.createTime));
        // Only strictly positive amounts count as income. For example, 50 shows as "+" plus the
        // formatted 50 in green, while 0 or -20 get no added sign and show in red.
        boolean isMoneyIn = itemEntity.moneyInOut > 0;
        tvAmt.setText((isMoneyIn ? "+" : "") + StringUtil.getDecimalFormatAmt(itemEntity.moneyInOut));
        tvAmt.setTextColor(isMoneyIn ? getResources().getColor(R.color.green) : Color.RED);
    }

    /**
     * Grid position of the chosen type. It starts at 0, the "all" entry, and survives reopening
     * the popup.
     */
    private int selectPos;

    void showFilterPpw() {
        // The popup and its adapter are built once, on first open, over the filterList that exists
        // at that moment. Later opens reuse them.
        if (filterPpw == null) {
            filterPpw = new PopAdapterWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            View layout = View.inflate(mActivity, R.layout.dialog_act_detail, null);
            filterPpw.setContentView(layout);
            final GridView gridView = (GridView) layout.findViewById(R.id.filterGrid);
            gridView.setAdapter(new AccountDetailFilterAdapter(mActivity, filterList, R.layout.item_detail_filter));
            gridView.setItemChecked(selectPos, true);
            filterPpw.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    top_right_tv.setText(R.string.filter);
                    // Reads the checked cell when the popup closes, whether it was closed by the
                    // button or another way, and turns it into the new typeId before the list
                    // reloads.
                    selectPos = gridView.getCheckedItemPosition();
                    typeId = filterList.get(selectPos).itemValue;
                    performRefresh();

                }
            });
        }
        // Drops the popup just below the title bar.
        filterPpw.showAsDropDown(mTitleBar.getTitleLayout());
    }
}
