/*
 * Shows three ways to qualify for an agent application (promoted user count, cumulative
 * transaction amount, or paying a security deposit) and submits the chosen one. initViewOrData
 * reads the agent style and condition entity from the arguments, preselects the first condition
 * already met or else the deposit, then builds the grid. The selectorPosition field is shared: the
 * adapter reads it to highlight a cell, OnClick reads it to pick the request, and the grid click
 * listener updates it through changeState along with cansubmit. Server replies arrive through the
 * onNet callbacks, and success opens a result page and closes this one.
 */
package com.allario.zijinqianbao.userinterface.fragment.agent;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.ApplyAgentConditionEntity;
import com.allario.zijinqianbao.entity.User;
import com.allario.zijinqianbao.userinterface.dialog.MallPasswordDialog;
import com.allario.zijinqianbao.userinterface.fragment.mall.BaseTransStatusFragment;
import com.orhanobut.logger.Logger;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.manager.NetManager;
import com.callerix.library.security.CyptoUtils;
import com.callerix.library.utils.ViewHolderUtil;
import com.zhy.http.okhttp.request.RequestCall;

import java.math.BigDecimal;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 申请代理递交界面
 */
public class SubmitInformationFragment extends BaseTransStatusFragment {

    @Bind(R.id.labelTips)
    TextView labelTips;
    @Bind(R.id.tvSubmit)
    TextView tvSubmit;
    @Bind(R.id.tvSubmitTips)
    TextView tvSubmitTips;
    @Bind(R.id.gridView)
    GridView gridView;

    /**
     * Agent style from the arguments; "1" selects the personal tips text, and any other value
     * selects the company text.
     */
    private String mAgentStyle;
    /**
     * Holds the thresholds (getCondition) and the user's current figures (getCount, as strings);
     * getView, the click handlers and both requests dereference it.
     */
    private ApplyAgentConditionEntity mEntity;
    private ConditionAdapter mCoditionAdapter;
    /**
     * Grid index 0 to 2 of the highlighted condition; written by initViewOrData and changeState,
     * read by getView and, via the adapter, by OnClick.
     */
    private int selectorPosition;//选中的item position
    /**
     * False when an unmet condition 0 or 1 is highlighted, which makes OnClick ignore taps. It
     * starts true because the preselection is always a met condition or the deposit.
     */
    private boolean cansubmit = true;

    @Override
    protected int getContentRes() {
        return R.layout.fragment_submit_information;
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        mMallTitleBar.setMallTitleBar(true, R.string.label_submit_information, 0, 0, null);
        TextView tvTitle = (TextView) mMallTitleBar.findViewById(R.id.tvTitle);
        // Restyles the shared title bar to main text colour on white with the back icon.
        tvTitle.setTextColor(getResources().getColor(R.color.txt_main));
        ImageButton imgBack = (ImageButton) mMallTitleBar.findViewById(R.id.imgBack);
        imgBack.setImageResource(R.drawable.back);
        mMallTitleBar.setBackgroundColor(getResources().getColor(R.color.white));
        if (getArguments() != null){
            mAgentStyle = getArguments().getString("agentstyle");
            mEntity = (ApplyAgentConditionEntity) getArguments().getSerializable("condition");
            if (mAgentStyle.equals("1")){
                labelTips.setText(R.string.label_submit_information_personal_tips);
            }else {
                labelTips.setText(R.string.label_submit_information_company_tips);
            }
            Logger.e(""+mEntity.getCondition().getPromotionNumber());
            // Checks the conditions in order: promotion count, then transaction amount, then the
            // deposit as fallback. For example, with 10 required and 12 promoted the result is 0;
            // with 10 required, 3 promoted and 500 ≤ 800 traded it is 1; otherwise it is 2.
            if (mEntity.getCondition().getPromotionNumber()<=Integer.valueOf(mEntity.getCount().getPromotionOfCustomers())){
                selectorPosition = 0;
            }else if (Double.valueOf(mEntity.getCondition().getTransactionAmount())<=Double.valueOf(mEntity.getCount().getCumulativeTransactionAmount())){
                selectorPosition = 1;
            }else {
                selectorPosition = 2;
                // Only the deposit option shows the note saying the deposit is returned once
                // either threshold is reached.
                tvSubmitTips.setVisibility(View.VISIBLE);
                tvSubmitTips.setText("达标(推广用户达"+mEntity.getCondition().getPromotionNumber()
                        +"人/累计交易额满¥"+mEntity.getCondition().getTransactionAmount()+"后返还)");
            }
        }
        // Built after selectorPosition is decided so the first getView pass highlights the right
        // cell.
        initGrid();
    }

    private void initGrid(){
        mCoditionAdapter = new ConditionAdapter();
        gridView.setAdapter(mCoditionAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent,View view,int position,long id){
                // Stores the position and redraws the grid, then the branches below grey out
                // tvSubmit and block submission when the tapped condition is unmet.
                mCoditionAdapter.changeState(position);
                switch (position){
                    case 0:
                        tvSubmitTips.setVisibility(View.GONE);
                        // Inverse of the preselection test: 10 required against 7 promoted blocks
                        // submission.
                        if (mEntity.getCondition().getPromotionNumber()>Integer.valueOf(mEntity.getCount().getPromotionOfCustomers())){
                            tvSubmit.setBackgroundResource(R.drawable.shape_gray_radius_6);
                            cansubmit = false;
                        }else{
                            cansubmit = true;
                            tvSubmit.setBackgroundResource(R.drawable.shape_yellow_radius_6);
                        }
                        break;
                    case 1:
                        tvSubmitTips.setVisibility(View.GONE);
                        if (Double.valueOf(mEntity.getCondition().getTransactionAmount())>Double.valueOf(mEntity.getCount().getCumulativeTransactionAmount())){
                            tvSubmit.setBackgroundResource(R.drawable.shape_gray_radius_6);
                            cansubmit = false;
                        }else{
                            cansubmit = true;
                            tvSubmit.setBackgroundResource(R.drawable.shape_yellow_radius_6);
                        }
                        break;
                    case 2:
                        // The deposit path may always proceed here; OnClick then asks for the
                        // trade password.
                        cansubmit = true;
                        tvSubmitTips.setVisibility(View.VISIBLE);
                        tvSubmit.setBackgroundResource(R.drawable.shape_yellow_radius_6);
                        tvSubmitTips.setText("达标(推广用户达"+mEntity.getCondition().getPromotionNumber()
                                +"人/累计交易额满¥"+mEntity.getCondition().getTransactionAmount()+"后返还)");
                        break;
                }


            }
        });
    }

    @OnClick({R.id.tvSubmit})
    void OnClick(View view){
        switch (view.getId()){
            case R.id.tvSubmit:
                // An unmet condition is selected, so the tap does nothing.
                if (!cansubmit){
                    return;
                }
                // Deposit path: the password dialog, showing the deposit amount, opens only when
                // User.verifyTradePwd returns true.
                if (mCoditionAdapter.getSelectorPosition() == 2){
                    if (User.verifyTradePwd(mActivity)){
                        MallPasswordDialog dialog = new MallPasswordDialog(mActivity, String.valueOf(mEntity.getCondition().getSecurityDeposit()),
                                new MallPasswordDialog.Callback() {
                                    @Override
                                    public void call(String dialogText) {
                                        // Empty input sends nothing and only shows a warning.
                                        // Otherwise the password is encoded with CyptoUtils and
                                        // posted to payTheDeposit with condition code "3".
                                        if (TextUtils.isEmpty(dialogText)) {
                                            ToastWidget.getInstance().warning("请输入交易密码");
                                        } else {
                                            Map<String, String> param = NetManager.getParameters("/mall/agent/payTheDeposit.do", NetManager.METHOD.POST);
                                            param.put("eligibleConditions", "3");
                                            param.put("tradePwd", CyptoUtils.encode(dialogText));
                                            param.put("agentConditionId",mEntity.getCondition().getAgentConditionId());
                                            requestShowDialog(param);
                                        }
                                    }
                                });
                        dialog.show();
                    }
                    // Returns so the deposit choice never falls through to confirmApplication.
                    return;
                }
                Map<String, String> param = NetManager.getParameters("/mall/agent/confirmApplication.do", NetManager.METHOD.POST);
                // Maps the grid index to the server's condition code: 0 (promotion) sends "2" and
                // 1 (transaction amount) sends "1"; the deposit's "3" is sent above.
                param.put("eligibleConditions", mCoditionAdapter.getSelectorPosition() == 0 ? "2" : "1");
                param.put("agentConditionId", mEntity.getCondition().getAgentConditionId());
                requestShowDialog(param);
                break;
        }
    }

    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        super.onNetSuccess(requestCall, response);
        Logger.e(response.toString());
        ToastWidget.getInstance().success(response.optString("description"));
        Bundle bundle = new Bundle();
        bundle.putString("status","0");
        ApplyResultFragment.jumpMallBaseFragment(mActivity, bundle, ApplyResultFragment.class);
        mActivity.onBackPressed();
    }

    @Override
    public void onNetIllegal(RequestCall requestCall, JSONObject response) {
        super.onNetIllegal(requestCall, response);
        Logger.e(response.toString());
        ToastWidget.getInstance().warning(response.optString("description"));
    }

    @Override
    public void onNetFailed(Call call, Exception e) {
        super.onNetFailed(call, e);
        Logger.e(e.getMessage());
    }

    /**
     * Fixed three-cell adapter in which the position is both item and id. Content is chosen by
     * position: 0 is promotion, 1 is transaction amount and 2 is the deposit.
     */
    private class ConditionAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled cell is reused; ViewHolderUtil.get looks up each child view on it.
            if (convertView == null){
                convertView = mInflater.inflate(R.layout.item_submit_condition,parent,false);
            }
            TextView tvTitle = ViewHolderUtil.get(convertView, R.id.tvTitle);
            TextView tvNum = ViewHolderUtil.get(convertView, R.id.tvNum);
            TextView tvComplete = ViewHolderUtil.get(convertView, R.id.tvComplete);
            LinearLayout root_view = ViewHolderUtil.get(convertView,R.id.root_view);
            switch (position){
                case 0:
                    tvTitle.setText("推广用户达");
                    tvNum.setText(mEntity.getCondition().getPromotionNumber()+"人");
                    // Shows either "met" or the remaining gap; 10 required and 7 promoted shows
                    // "还差3人".
                    if (mEntity.getCondition().getPromotionNumber()<=Integer.valueOf(mEntity.getCount().getPromotionOfCustomers())){
                        tvComplete.setText("已达标");
                    }else {
                        tvComplete.setText("还差"+(mEntity.getCondition().getPromotionNumber()-Integer.valueOf(mEntity.getCount().getPromotionOfCustomers()))+"人");
                    }
                    break;
                case 1:
                    tvTitle.setText("累计交易额达");
                    String money1 = mEntity.getCondition().getTransactionAmount();
                    // Parsing through a double and stripping trailing zeros turns "1000.00" into
                    // "1000".
                    money1 = java.math.BigDecimal.valueOf(java.lang.Double.parseDouble(money1)).stripTrailingZeros().toPlainString();
                    tvNum.setText("¥"+money1);
                    if (Double.valueOf(mEntity.getCondition().getTransactionAmount())<=Double.valueOf(mEntity.getCount().getCumulativeTransactionAmount())){
                        tvComplete.setText("已达标");
                    }else {
                        // The shortfall is subtracted as decimals and formatted like the amount above.
                        // For example, 1000 - 250.5 shows "749.5".
                        tvComplete.setText("还差 ¥"+ BigDecimal.valueOf(Double.parseDouble(mEntity.getCondition().getTransactionAmount()))
                                .subtract(BigDecimal.valueOf(Double.parseDouble(mEntity.getCount().getCumulativeTransactionAmount())))
                                .stripTrailingZeros().toPlainString());
                    }
                    break;
                case 2:
                    tvTitle.setText("缴纳保障金");
                    String money2 = mEntity.getCondition().getSecurityDeposit();
                    // The deposit uses the same formatting, so "500.50" shows as "500.5".
                    money2 = java.math.BigDecimal.valueOf(java.lang.Double.parseDouble(money2)).stripTrailingZeros().toPlainString();
                    tvNum.setText("¥"+money2);
                    tvComplete.setText("达标后返回");
                    break;
            }

            // Every cell sets both background and text colours on each call, because a recycled
            // convertView may still carry the styling of a previously selected cell.
            if (selectorPosition == position){
                root_view.setBackgroundResource(R.drawable.bg_condition_selected);
                tvTitle.setTextColor(0xFFFFFFFF);
                tvNum.setTextColor(0xFFFFFFFF);
                tvComplete.setTextColor(0xFFFFFFFF);
            }else {
                tvTitle.setTextColor(getResources().getColor(R.color.txt_main));
                tvNum.setTextColor(getResources().getColor(R.color.txt_main));
                tvComplete.setTextColor(getResources().getColor(R.color.txt_main));
                root_view.setBackgroundResource(R.drawable.bg_condition_unselected);
            }
            return convertView;
        }

        /**
         * Called from the grid click listener; notifyDataSetChanged makes getView repaint all
         * three cells with the new highlight.
         */
        public void changeState(int pos){
            selectorPosition = pos;
            notifyDataSetChanged();
        }

        /**
         * Reads the fragment's own field, so OnClick and the grid always agree on a single
         * selection.
         */
        public int getSelectorPosition(){
            return selectorPosition;
        }
    }
}
