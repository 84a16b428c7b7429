/*
 * Shows the user's gold trade records as a list that can be filtered by trade type. Automatic
 * loading is turned off, so the first list request waits until the trade-type options have been
 * fetched. When they arrive, an added first entry "全部" with value "0" is placed at the front and
 * its value becomes the typeId. The title bar's right button toggles a popup grid of these
 * options. Closing the popup by any means reads the checked grid position, stores its value in
 * typeId and refreshes the list. getRequestParams sends typeId as tradeType.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.adapter.AccountDetailFilterAdapter;
import com.allario.zijinqianbao.entity.DetailFilterEntity;
import com.allario.zijinqianbao.entity.GoldDetailEntity;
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

public class GoldDetailFragment extends HP_ListFragment<GoldDetailEntity> {

    /**
     * Value sent as tradeType on every list request. It stays null until the filter options load,
     * is then set to the first entry's value, and later changes only in the popup's dismiss
     * listener.
     */
    private String typeId;

    /**
     * Built once on the first showFilterPpw call and reused afterwards, so the grid keeps its
     * checked item between openings.
     */
    private PopupWindow filterPpw;
    /**
     * Options from the server with one extra entry prepended. It stays null until a successful
     * filter response, and the filter button checks this before opening the popup.
     */
    private List<DetailFilterEntity> filterList;
    /**
     * Maps each option's value to its name. A later entry with the same value overwrites the
     * earlier one.
     */
    private Map<String, String> typeMap = new HashMap<>();
    /**
     * Right-hand text of the title bar, relabelled while the popup is open and reset when it
     * closes.
     */
    private TextView top_right_tv;

    @Override
    public int getItemResource() {
        return R.layout.item_detail_gold;
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();

        top_right_tv = (TextView) mTitleBar.getTitleLayout().findViewById(R.id.top_right_tv);

        // The right button has three outcomes: a warning when no options are loaded, closing the
        // popup when it is showing (the dismiss listener then applies the filter), or otherwise
        // relabelling the button and opening the popup.
        mTitleBar.setTitleBar(true, true, "交易记录", 0, "筛选", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtil.isListEmpty(filterList)) {
                    ToastWidget.getInstance().warning("筛选类型初始化失败，请稍后重试");
                } else if (filterPpw != null && filterPpw.isShowing()) {
                    // The label is reset here and again in the dismiss listener, because tapping
                    // outside or pressing back closes the popup without passing through this
                    // branch.
                    top_right_tv.setText(R.string.filter);
                    filterPpw.dismiss();
                } else {
                    top_right_tv.setText("确定");
                    showFilterPpw();
                }
            }
        });

        // This is the only place that starts the first list load, because isAutoRequest returns
        // false.
        requestForFilter();
    }

    /**
     * 请求筛选项
     */
    void requestForFilter() {
        // Fetches the trade-type options from the server root plus this path. The JSON reply
        // carries a success flag and a "data" array of options.
        OkHttpUtils.get().url(NetManager.getServerRoot() + "user/info/goldTradeType.do").build()
                .execute(new JSONCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure nothing else happens. filterList keeps its previous value, so
                        // the filter button keeps warning while it is still empty.
                        L.e("黄金账号明细类型查询失败" + e.getMessage());
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        Log.d("HP_Fragment", "onResponse: " + response.toString());
                        // Gson is used only to read the success flag. The option array itself is
                        // parsed with fastjson on the next line.
                        ParentEntity parentEntity = new Gson().fromJson(response.toString(), ParentEntity.class);
                        if (parentEntity.isSuccessful()) {
                            filterList = JSON.parseArray(response.optString("data"), DetailFilterEntity.class);
                            // Putting this entry at index 0 shifts every server option down by one
                            // grid position, and makes position 0 (the default selectPos) mean
                            // this entry.
                            filterList.add(0, new DetailFilterEntity("全部", "0"));
                            // The first list request therefore always asks for tradeType "0".
                            typeId = filterList.get(0).itemValue;
                            for (DetailFilterEntity item : filterList) {
                                typeMap.put(item.itemValue, item.itemName);
                            }
                            // The first page of records is requested only after typeId has been
                            // set.
                            request(getRequestParams());
                        }
                    }
                });
    }

    @Override
    protected boolean isAutoRequest() {
        // Stops the base class from loading the list before typeId is known.
        return false;
    }

    @Override
    public Map<String, String> getRequestParams() {
        // Starts from the shared parameters for the detail-list endpoint and adds the current
        // filter.
        Map<String, String> _param = NetManager.getParameters("user/goldDetailList.do");
        _param.put("tradeType", typeId);
        return _param;
    }

    @Override
    public void bindsView(int position, View view, GoldDetailEntity itemEntity) {
        Log.e("GoldDetailFragment", "-----" + itemEntity.tradeType + "--------" + itemEntity.recordRemark);
        TextView tvLabel = ViewHolderUtil.get(view, R.id.tvLabel);
        TextView tvTime = ViewHolderUtil.get(view, R.id.tvTime);
        TextView tvWeight = ViewHolderUtil.get(view, R.id.tvWeight);
        TextView tvPrice = ViewHolderUtil.get(view, R.id.tvPrice);

        tvLabel.setText(itemEntity.recordRemark);
        tvTime.setText(DateFormatUtils.formatStandardTime(itemEntity.createTime));
        // The sign comes from getWeightSign. For example, tradeType 2 gives "-", followed by the
        // formatted proTradeNumber and "克".
        tvWeight.setText(getWeightSign(Integer.valueOf(itemEntity.tradeType)) + StringUtil.getDecimalFormatGold(itemEntity.proTradeNumber) + "克");
        tvPrice.setText(StringUtil.getDecimalFormatAmt(itemEntity.tradePrice) + "元 / 克");
        // INVISIBLE rather than GONE keeps the price's space in the row, so rows with a zero price
        // stay aligned with the others.
        tvPrice.setVisibility(itemEntity.tradePrice == 0 ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * 判断添加那个符号+/-
     */
    public String getWeightSign(int tradeType) {
        // Trade types 1, 3 and 8 get "+", and 2, 4 and 7 get "-". Any other value, for example 5,
        // returns the empty string, so the weight shows without a sign.
        String s = "";
        switch (tradeType) {
            case 1:
            case 3:
            case 8:
                s = "+";
                break;

            case 2:
            case 4:
            case 7:
                s = "-";
                break;
        }
        return s;
    }

    /**
     * Grid position of the filter last applied. It starts at 0, the prepended entry, and is used
     * only when the popup is first built.
     */
    private int selectPos;

    /**
     * Builds the popup and its grid only on the first call. Later calls just show the same window
     * again below the title bar.
     */
    void showFilterPpw() {
        if (filterPpw == null) {
            filterPpw = new PopAdapterWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            View layout = View.inflate(mActivity, R.layout.dialog_act_detail, null);
            filterPpw.setContentView(layout);

            final GridView gridView = (GridView) layout.findViewById(R.id.filterGrid);
            // The adapter shows filterList in its current order, so grid positions match indexes
            // into filterList.
            gridView.setAdapter(new AccountDetailFilterAdapter(mActivity, filterList, R.layout.item_detail_filter));
            // Marks the current selection when the grid is created. After that, the grid itself
            // remembers which item the user checks.
            gridView.setItemChecked(selectPos, true);
            filterPpw.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    top_right_tv.setText(R.string.filter);
                    // Reads the grid's checked position as it is at the moment the popup closes.
                    selectPos = gridView.getCheckedItemPosition();
                    // A lookup by position in the same list the adapter shows. Every dismissal
                    // applies the current choice, even when it has not changed.
                    typeId = filterList.get(selectPos).itemValue;
                    // The refresh rebuilds its request through getRequestParams, which now carries
                    // the new typeId.
                    performRefresh();
                }
            });
        }
        filterPpw.showAsDropDown(mTitleBar.getTitleLayout());
    }
}
