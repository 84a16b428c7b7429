/*
 * Shows the user's buy-back orders as a list, under a header that holds the remaining recyclable
 * weight. Setup first queries the remaining amount. Only when that reply carries code "000000"
 * does it fill the header and request the list, because automatic loading is turned off. Each
 * row's label and two status texts depend on the order's type and status. A tap opens a detail or
 * a process screen chosen by status, and a CloseEvent finishes the host activity.
 */
package com.allario.zijinqianbao.userinterface.fragment.buyback;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.constants.BuyBackStatus;
import com.allario.zijinqianbao.entity.BuyBackRecordEntity;
import com.allario.zijinqianbao.entity.User;
import com.allario.zijinqianbao.events.CloseEvent;
import com.allario.zijinqianbao.userinterface.activity.MainActivity;
import com.allario.zijinqianbao.userinterface.fragment.mall.BaseTransStatusFragment;
import com.allario.zijinqianbao.utils.StringUtil;
import com.orhanobut.logger.Logger;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.base.framework.HP_ListFragment;
import com.callerix.library.base.framework.JSONCallBack;
import com.callerix.library.manager.ActivityManager;
import com.callerix.library.manager.NetManager;
import com.callerix.library.manager.SharedPreferenceManager;
import com.callerix.library.utils.IntentUtils;
import com.callerix.library.utils.PhoneUtils;
import com.callerix.library.utils.ViewHolderUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class BuyBackRecordFragment extends HP_ListFragment<BuyBackRecordEntity> {

    private int mCurrPage = 1;
    private TextView tvBuyBackWeight;
    /**
     * Remaining recyclable weight from the server. It stays null until a numeric reply arrives, so
     * until then the header text is left untouched.
     */
    private Double mRemainingWeight;
    /**
     * Builds the fragment with arguments made by configNoTitle and passed through enableEventBus,
     * so every instance is created with the same flags.
     */
    public static BuyBackRecordFragment getInstance() {
        BuyBackRecordFragment fragment = new BuyBackRecordFragment();
        fragment.setArguments(enableEventBus(configNoTitle()));
        return fragment;
    }

    //需要重载
    @Override
    public int getItemResource() {
        // Row layout inflated by the base list class for each order, whose child views bindsView
        // looks up by id.
        return R.layout.item_detail_buyback_order;
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        ActivityManager.addFragment(getInstance(),getClass());
        mTitleBar.setTitleBar(true, true, getResources().getString(R.string.label_buy_back_record), 0, null, null);
        //设置左侧关闭按钮
        mTitleBar.getTitleLayout().findViewById(R.id.top_left_close).setOnClickListener(new View.OnClickListener() {

            //返回回收实物界面
            @Override
            public void onClick(View v) {
                // Finishes this screen before jumping to MainActivity with target PAGE_BUY_BACK, so
                // pressing back from there does not return to this list.
                getActivity().finish();
                Bundle bundle=new Bundle();
                bundle.putInt("target",MainActivity.PAGE_BUY_BACK);
                IntentUtils.jumpSingleTask(mActivity, MainActivity.class,bundle);
            }
        });
        // Starts the chained load: the order list is requested from inside this call's success
        // branch, not directly from setup.
        requestForRemaining();
    }

    /**
     * 查询剩余可回收数量
     */
    private void requestForRemaining(){
        // Sends the stored token and a device id as headers. An error, or any code other than
        // "000000", leaves the header empty and the list unrequested.
        OkHttpUtils.get().url(NetManager.getServerRoot()+"/mall/buyBack/order/searchRecoveryRemainingGolds.do")
                .addHeader("token", SharedPreferenceManager.getString(mActivity, "token"))
                .addHeader("imei", PhoneUtils.getUniqueDeviceId())
                .build().execute(new JSONCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(JSONObject response, int id) {
                Logger.e(response.toString());
                if ("000000".equals(response.optString("code"))){
                    // optDouble yields NaN when data is missing or not a number. That maps to
                    // null, so the header is set only for a real value; for example, 12.5 is shown
                    // as its formatted amount.
                    double remaining = response.optDouble("data");
                    mRemainingWeight = Double.isNaN(remaining) ? null : Double.valueOf(remaining);
                    if (mRemainingWeight!=null){
                        tvBuyBackWeight.setText(StringUtil.getDecimalFormatAmt(mRemainingWeight));
                    }
                    // The list loads here rather than automatically (isAutoRequest is false), so
                    // orders appear only after the remaining-weight query succeeds.
                    request(getRequestParams());
                }
            }
        });
    }

    @Override
    protected void initListView(ListView lv) {
        //可以设置单个条目的分割线类型和大小
        View mHeaderView=LayoutInflater.from(mActivity).inflate(R.layout.buyback_record_header,null);
        tvBuyBackWeight = (TextView) mHeaderView.findViewById(R.id.tvBuyBackWeight);
        // Fills the header when the remaining weight is already known at this point; otherwise the
        // response handler sets the text.
        if (mRemainingWeight!=null){
            tvBuyBackWeight.setText(StringUtil.getDecimalFormatAmt(mRemainingWeight));
        }
        mListView.addHeaderView(mHeaderView);
        // An empty ColorDrawable removes the pressed highlight, and a cache hint of 0 keeps the
        // background transparent while scrolling.
        lv.setSelector(new ColorDrawable());
        lv.setCacheColorHint(0);
        lv.setDivider(new ColorDrawable(getResources().getColor(R.color.divider)));
        lv.setDividerHeight(1);
        lv.setOnItemClickListener(this);
    }

    @Override
    protected boolean isAutoRequest() {
        return false;
    }

    @Override
    public Map<String, String> getRequestParams() {
        return NetManager.getParameters("/mall/buyBack/order/searchRecoveryOrder.do");
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshFlag=true;
    }

    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        super.onNetSuccess(requestCall, response);
        Logger.e(response.toString());
    }

    @Override
    public void bindsView(int position, View view, BuyBackRecordEntity itemEntity) {
        super.bindsView(position, view, itemEntity);

        TextView tvLabel=ViewHolderUtil.get(view,R.id.tvLabel);
        //下单时间
        TextView tvTime=ViewHolderUtil.get(view,R.id.tvTime);
        //紧靠justifyBottom的textView
        TextView tvStatus=ViewHolderUtil.get(view,R.id.tvStatus);
        //红点
        ImageView ivStatus=ViewHolderUtil.get(view,R.id.ivStatus);
        //justifyCenter的textView
        TextView tvStatusDesc=ViewHolderUtil.get(view,R.id.tvStatusDesc);

        // Type 1 is labelled as courier recycling, and any other type as in-store recycling.
        // Several statuses below split on the same test.
        if(itemEntity.getType()==1){
                tvLabel.setText("快递回收");
        }else {
            tvLabel.setText("到店回收");
        }
        tvTime.setText(itemEntity.getCreateTime());
        // Cleared first because row views are reused. A status not matched below therefore leaves
        // the description blank instead of showing the previous row's text.
        tvStatusDesc.setText("");
        switch (itemEntity.getStatus()){
            case BuyBackStatus.STATUS_WAIT_CONFIRM:
                tvStatus.setText(R.string.status_wait_confirm);
                tvStatusDesc.setText("等待平台审核");
                break;
            case BuyBackStatus.STATUS_VERIFIED:
                tvStatus.setText(R.string.status_confirm_success);
                if(itemEntity.getType()==1) {
                    tvStatusDesc.setText("审核通过");
                }else {
                    tvStatusDesc.setText("请在指定时间内到店验金");
                }
                break;
            case BuyBackStatus.STATUS_REJECTED:
                tvStatus.setText(R.string.status_confirm_fail);
                tvStatusDesc.setText("交易已取消");
                break;
            case BuyBackStatus.STATUS_CANCEL_ORDER:
                tvStatus.setText(R.string.status_confirm_cancel);
                tvStatusDesc.setText("交易已取消");
                break;
            case BuyBackStatus.STATUS_ORDER_BACK:
                tvStatus.setText(R.string.status_order_back);
                tvStatusDesc.setText("交易已取消");
                break;
            case BuyBackStatus.STATUS_ORDER_SIGNED:
                if(itemEntity.getType()==1) {
                    tvStatus.setText("我司签收并检测");
                    tvStatusDesc.setText("等待签收、检测");
                }else {
                    tvStatus.setText("拿货到店回收");
                    tvStatusDesc.setText("请在指定时间内到店验金");
                }
                break;
            case BuyBackStatus.STATUS_ORDER_SENDING:
                if(itemEntity.getType()==1) {
                    // For courier orders, whether an express number exists decides between asking
                    // the user to submit one and showing the parcel as in transit.
                    if(itemEntity.getExpressNo()==null){
                        tvStatus.setText("提交快递单号");
                        tvStatusDesc.setText("请提交快递单号");
                    }else {
                        tvStatus.setText("邮寄中");
                    tvStatusDesc.setText("等待平台签收");
                    }
                }else {
                    tvStatus.setText("拿货到店回收");
                    tvStatusDesc.setText("请在指定时间内到店验金");
                }
                break;
            // Status 7 is matched by its literal value. Both types ask the user to confirm the
            // test result, and the in-store wording adds that this is done face to face.
            case 7:
                if(itemEntity.getType()==1) {
                tvStatus.setText("确认检测结果");
                }else {
                tvStatus.setText("当面确认检测结果");
                }
                tvStatusDesc.setText("确认检测结果");
                break;
            case BuyBackStatus.STATUS_HAVE_BUY_BACK:
                // The branch depends on the global user's bank card, not on the order. With no
                // card, the row asks for a payment account; otherwise it shows the order's
                // remaining weight, so 2.5 gives "剩余2.5g可回收".
                if(User.getUser().bankCardEntity==null){
                    tvStatus.setText("提供收款账号");
                    tvStatusDesc.setText("请提供收款账号");
                }else {
                tvStatus.setText("锁价卖金收款");
                tvStatusDesc.setText("剩余"+itemEntity.getRemainingWeight()+"g可回收");
                }
                break;
            case BuyBackStatus.STATUS_FINISHED:
                tvStatus.setText("回收完成");
                tvStatusDesc.setText("您已回收完成");
                break;

            case BuyBackStatus.STATUS_WAIT_BACK:
                tvStatus.setText(R.string.status_wait_back);
                tvStatusDesc.setText("等待回退审核");
                break;
        }
    }

    @Override
    public void onNetFailed(Call call, Exception e) {
        super.onNetFailed(call, e);
        Logger.e(e.getMessage());
    }

    @Override
    public void onNetIllegal(RequestCall requestCall, JSONObject response) {
        super.onNetIllegal(requestCall, response);
        Logger.e(response.toString());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        Logger.e(""+position);
        //位置0是列表头部
        if (position < 1) {
            return;
        }
        Bundle bunlde;
        // Rows are read at position - 1 because of the header; for example, a tap at position 3
        // uses mFinalData.get(2). Cancelled, returned and awaiting-return orders open
        // BuyBackDetailFragment with type, id and status as strings, and cancel set to "1".
        switch (mFinalData.get(position-1).getStatus()) {
            case BuyBackStatus.STATUS_CANCEL_ORDER:
                bunlde = new Bundle();
                bunlde.putString("style", String.valueOf(mFinalData.get(position-1).getType()));
                bunlde.putString("id", mFinalData.get(position-1).getRecoveryorderId());
                bunlde.putString("status", String.valueOf(mFinalData.get(position-1).getStatus()));
                bunlde.putString("cancel", "1");
                BaseTransStatusFragment.jumpMallBaseFragment(mActivity, bunlde, BuyBackDetailFragment.class);
                break;

            case BuyBackStatus.STATUS_ORDER_BACK:
                bunlde = new Bundle();
                bunlde.putString("style", String.valueOf(mFinalData.get(position-1).getType()));
                bunlde.putString("id", mFinalData.get(position-1).getRecoveryorderId());
                bunlde.putString("status", String.valueOf(mFinalData.get(position-1).getStatus()));
                bunlde.putString("cancel", "1");
                BaseTransStatusFragment.jumpMallBaseFragment(mActivity, bunlde, BuyBackDetailFragment.class);
                break;
            case BuyBackStatus.STATUS_WAIT_BACK:
                bunlde = new Bundle();
                bunlde.putString("style", String.valueOf(mFinalData.get(position-1).getType()));
                bunlde.putString("id", mFinalData.get(position-1).getRecoveryorderId());
                bunlde.putString("status", String.valueOf(mFinalData.get(position-1).getStatus()));
                bunlde.putString("cancel", "1");
                BaseTransStatusFragment.jumpMallBaseFragment(mActivity, bunlde, BuyBackDetailFragment.class);
                break;
            // These five statuses open BuyBackProcessFragment in a CommonActivity with only the
            // type and order id. Waiting-confirm, verified and rejected orders match no case, so
            // tapping them does nothing.
            case BuyBackStatus.STATUS_ORDER_SIGNED:
            case BuyBackStatus.STATUS_ORDER_SENDING:
            case 7:
            case BuyBackStatus.STATUS_HAVE_BUY_BACK:
            case BuyBackStatus.STATUS_FINISHED:
                 bunlde = enableEventBus();
                bunlde.putString("style", String.valueOf(mFinalData.get(position-1).getType()));
                bunlde.putString("id", mFinalData.get(position-1).getRecoveryorderId());
                CommonActivity.start(mActivity, BuyBackProcessFragment.class, bunlde);
                break;

        }
    }

    /**
     * Finishes the host activity when a CloseEvent is delivered on the main thread, which closes
     * this list together with its screen.
     */
    public void onEventMainThread(CloseEvent closeEvent){
        Logger.e("g关闭");
        getActivity().finish();
    }
}
