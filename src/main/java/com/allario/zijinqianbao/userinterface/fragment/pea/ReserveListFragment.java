/*
 * Shows the user's bullion reservation orders for one order state as a list, fetched by a POST to
 * the order query endpoint with the state taken from the fragment arguments. Each successful
 * response also carries a server timestamp, which is kept and compared with each order's
 * expiration date. Rows before expiry show the days left and the pending golden-egg count; expired
 * rows show the returned amount or weight. Tapping a row or its setting label opens
 * ActEndSettingFragment with a bundle describing the order and its expiry operation. A
 * locked-weight order with no operation set goes through a single-choice dialog first, and
 * mCurStatus is shared between row binding, that dialog and its taps.
 */
package com.allario.zijinqianbao.userinterface.fragment.pea;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.ReserveListEntity;
import com.allario.zijinqianbao.utils.StringUtil;
import com.orhanobut.logger.Logger;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.framework.BaseListAdapter;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.base.framework.HP_ListFragment;
import com.callerix.library.manager.NetManager;
import com.callerix.library.utils.DateFormatUtils;
import com.callerix.library.utils.PhoneUtils;
import com.callerix.library.utils.ViewHolderUtil;
import com.zhy.http.okhttp.request.RequestCall;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class ReserveListFragment extends HP_ListFragment<ReserveListEntity> {
    /**
     * Static, so the value is shared by every instance and holds the state of whichever instance
     * last built its request parameters.
     */
    private static int bullionorderState;

    private static SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    private static int mCurPosition;
    /**
     * Expiry operation of the row bound most recently, or the choice made in the setting dialog;
     * setStatus is its only writer.
     */
    private OperationStatus mCurStatus;
    /**
     * Labels for the setting dialog, built on first use; their positions 0, 1 and 2 line up with
     * operation codes 1, 2 and 3.
     */
    private List<String> mSettingList;
    /**
     * Stays 0 until the first successful response, so before then every order with a positive
     * expiration date counts as not expired.
     */
    private long serverTime;

    @SuppressWarnings("ConstantConditions")
    public static ReserveListFragment getInstance(int position) {
        ReserveListFragment fragment = null;
        // Every position yields a plain instance; the position matters only through the
        // bullionorderState argument, so position 2 makes later requests send bullionorderState=2.
        switch (position) {
            default:
                fragment = new ReserveListFragment();
                break;
            case 1:
                fragment = new ReserveListFragment();
                break;
            case 2:
                fragment = new ReserveListFragment();
                break;
        }
        // configNoTitle supplies the base argument bundle, and the state is added to it so
        // getRequestParams can read it back, including after the fragment is recreated from its
        // arguments.
        Bundle args = configNoTitle();
        args.putInt("bullionorderState", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the inherited refreshFlag on every resume, not only the first one.
        refreshFlag = true;
    }

    @Override
    public int getItemResource() {
        return R.layout.item_act_reserve;
    }

    @Override
    public Map<String, String> getRequestParams() {
        // Builds the POST parameters for the order query; the state from the arguments is sent as
        // a decimal string and also copied into the static field.
        Map<String, String> map = NetManager.getParameters("/mall/bullion/order/queryMyBullionOrderInfos.do",
                NetManager.METHOD.POST);
        Logger.e("" + getArguments().getInt("bullionorderState"));
        bullionorderState = getArguments().getInt("bullionorderState");
        map.put("bullionorderState", "" + getArguments().getInt("bullionorderState"));
        return map;
    }

    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        super.onNetSuccess(requestCall, response);
        // optLong returns 0 when serverTime is absent, which makes every order with a positive
        // expiration date read as not expired.
        JSONObject data = response.optJSONObject("data");
        serverTime = data.optLong("serverTime");
    }

    @Override
    public void onNetFailed(Call call, Exception e) {
        super.onNetFailed(call, e);
        Logger.d(e.getMessage());
    }

    @Override
    protected void initListView(ListView lv) {
        super.initListView(lv);
        lv.setDivider(new ColorDrawable(getResources().getColor(R.color.list_divider)));
        // Divider height is given in pixels, so the gap between cards is 20 px whatever the screen
        // density.
        lv.setDividerHeight(20);
    }

    /**
     * @memo 设置标题、剩余天数、回收情况、预定信息和到期操作
     */
    @Override
    public void bindsView(final int position, View view, final ReserveListEntity itemEntity) {
        super.bindsView(position, view, itemEntity);
        // 设置标题
        TextView tvTitle = ViewHolderUtil.get(view, R.id.title);
        // Type 1 is labelled locked-price and any other value locked-weight; both titles end with
        // the deadline, so a 30-day locked-price order reads 锁定金价(稳健型)30天.
        if (1 == itemEntity.getBullionorder().getBullionorderType()) {
            tvTitle.setText("锁定金价(稳健型)" + itemEntity.getBullionorder().getBullionorderDeadline() + "天");
        }
        else {
            tvTitle.setText("锁定金重(浮动型)" + itemEntity.getBullionorder().getBullionorderDeadline() + "天");
        }
        // 状态
        TextView tvLeftTime = ViewHolderUtil.get(view, R.id.left_time);
        TextView tvReturnAmt = ViewHolderUtil.get(view, R.id.tvReturnAmt);
        TextView tvReturnedPea = ViewHolderUtil.get(view, R.id.tvReturnedPea);
        TextView tvReturningPea = ViewHolderUtil.get(view, R.id.tvReturningPea);

        // 未到期
        if (itemEntity.getBullionorderDetails().getBullionorderExpirationDate() > serverTime) {

            // leftTime is only logged; the day count that is shown comes from longOfTwoDate below.
            long leftTime = itemEntity.getBullionorderDetails().getBullionorderExpirationDate() - serverTime;

            Logger.e(leftTime + "");

            String lefDay = null;
            try {
                // longOfTwoDate derives the day count from serverTime and the expiration
                // timestamp, with serverTime as the earlier date.
                lefDay = String.valueOf(StringUtil.longOfTwoDate(serverTime,
                        itemEntity.getBullionorderDetails().getBullionorderExpirationDate()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            tvLeftTime.setText("剩余" + lefDay + "天");

            // 已回收和待回收
            if (itemEntity.getBullionorder().getBullionorderType() == 1) {
                tvReturnAmt.setText("已回金额：0元");
            }
            else {
                tvReturnAmt.setText("已回金重：0克");
            }
            tvReturnedPea.setText(0 + "个");
            tvReturningPea.setText(itemEntity.getBullionorderDetails().getBullionorderExpiryGoldenEggs() + "个");
        }
        else {
            // 已到期
            tvLeftTime.setText("已到期");
            // 已回收和待回收

            if (itemEntity.getBullionorder().getBullionorderType() == 1) {
                // After expiry, type 1 shows the order payment as the returned amount; other types
                // show weight times quantity, so 5 g times 4 gives 20 before
                // getDecimalFormatAmtFour formats it.
                tvReturnAmt.setText("已回金额："
                        + StringUtil.getDecimalFormatAmt(itemEntity.getBullionorder().getBullionorderOrderPayment())
                        + "元");
            }
            else {
                tvReturnAmt.setText("已回金重："
                        + StringUtil.getDecimalFormatAmtFour(itemEntity.getBullionorder().getBullionorderWeight()
                                * itemEntity.getBullionorder().getBullionorderNum()) + "克");
            }

            // Once expired, the golden-egg count moves from the pending field to the returned one.
            tvReturnedPea.setText(itemEntity.getBullionorderDetails().getBullionorderExpiryGoldenEggs() + "个");
            tvReturningPea.setText(0 + "个");
        }
        // 设置预定日期
        TextView tvReserveTime = ViewHolderUtil.get(view, R.id.tvReserveTime);
        tvReserveTime.setText("预定日期：" + DateFormatUtils.formatStandardDate(itemEntity.getBullionorderDetails()
                .getBullionorderStartDate()));
        // 设置预定克重
        TextView tvReserveWeight = ViewHolderUtil.get(view, R.id.tvReserveWeight);
        // Reserved weight is the unit weight times the quantity, the same product used for the
        // returned weight of an expired locked-weight order.
        tvReserveWeight.setText("预定克重："
                + StringUtil.getDecimalFormatAmtFour(itemEntity.getBullionorder().getBullionorderWeight()
                * itemEntity.getBullionorder().getBullionorderNum()) + "克");
        // 设置预定金价
        TextView tvOrderPrice = ViewHolderUtil.get(view, R.id.tvOrderPrice);
        tvOrderPrice.setText("预定金价：" + itemEntity.getBullionorder().getBullionorderOrderGoldprice() + "元/克");
        // 设置回收期限
        TextView tvEndTime = ViewHolderUtil.get(view, R.id.tvEndTime);
        tvEndTime.setText(DateFormatUtils.formatStandardDate(itemEntity.getBullionorderDetails()
                .getBullionorderExpirationDate()));
        // 设置订单金额
        TextView tvOrderAmt = ViewHolderUtil.get(view, R.id.tvOrderAmt);
        // The order amount is weight times quantity times the order gold price, so 10 g × 2 × 300
        // yuan per gram gives 6000 before formatting.
        tvOrderAmt.setText(StringUtil.getDecimalFormatAmt(itemEntity.getBullionorder().getBullionorderWeight()
                * itemEntity.getBullionorder().getBullionorderNum() * itemEntity.getBullionorder().getBullionorderOrderGoldprice())
                + "元");
        TextView tvSetting = ViewHolderUtil.get(view, R.id.tvSetting);
        // Codes 0 to 3 mean none, delegated buyback, express pickup and in-store pickup; any other
        // code leaves the label text and mCurStatus as they were, including text left on a
        // recycled row view.
        if (itemEntity.getBullionorder().getBullionordeExpiryOperation() == 0) {
            tvSetting.setText("未设置");
            setStatus(OperationStatus.NONE);
        }
        else if (1 == itemEntity.getBullionorder().getBullionordeExpiryOperation()) {
            tvSetting.setText("委托代回购");
            setStatus(OperationStatus.DELEGATE_BACK);
        }
        else if (2 == itemEntity.getBullionorder().getBullionordeExpiryOperation()) {
            tvSetting.setText("快递提货");
            setStatus(OperationStatus.EXPRESS);
        }
        else if (3 == itemEntity.getBullionorder().getBullionordeExpiryOperation()) {
            tvSetting.setText("到店提货");
            setStatus(OperationStatus.STORE);
        }

        // A new listener is set on every bind, so the position and itemEntity it captures always
        // match the row now on screen.
        tvSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Type 1 orders always open the setting screen with ischange false and the stored
                // operation code, whatever the expiry state.
                if (itemEntity.getBullionorder().getBullionorderType() == 1) {
                    Bundle bundle = ActEndSettingFragment.enableEventBus();
                    bundle.putBoolean("ignore_translucent_status", false);
                    bundle.putBoolean("ischange", false);
                    bundle.putLong("bullionorderNo",
                            mData.get(position).getBullionorder().getBullionorderNo());

                    bundle.putString("bullionorderId",
                            mData.get(position).getBullionorder().getBullionorderId());
                    bundle.putInt("bullionordeExpiryOperation",
                            mData.get(position).getBullionorder().getBullionordeExpiryOperation());
                    CommonActivity.start(mActivity, ActEndSettingFragment.class, bundle);
                }
                else {
                    Logger.e("" + itemEntity.getBullionorder().getBullionordeExpiryOperation());
                    // 锁定金重，到期操作为未设置、其他
                    if (itemEntity.getBullionorder().getBullionordeExpiryOperation() == 0) {
                        // A locked-weight order with no operation set opens the choice dialog
                        // instead of the setting screen.
                        showSettingDialog(position);
                    }
                    else {
                        Bundle bundle = ActEndSettingFragment.enableEventBus();
                        bundle.putBoolean("ignore_translucent_status", false);

                        bundle.putLong("bullionorderNo",
                                mData.get(position).getBullionorder().getBullionorderNo());

                        bundle.putString("bullionorderId",
                                mData.get(position).getBullionorder().getBullionorderId());

                        // 已到期
                        if (itemEntity.getBullionorderDetails().getBullionorderExpirationDate() < serverTime) {
                            bundle.putBoolean("ischange", false);
                            bundle.putInt("bullionordeExpiryOperation",
                                    mData.get(position).getBullionorder().getBullionordeExpiryOperation());
                        }
                        else {
                            bundle.putBoolean("ischange", true);
                            bundle.putInt("bullionordeExpiryOperation",
                                    mData.get(position).getBullionorder().getBullionordeExpiryOperation() + 3);
                        }

                        CommonActivity.start(mActivity, ActEndSettingFragment.class, bundle);
                    }

                }

            }
        });
    }

    private void setStatus(OperationStatus status) {
        // Writes only when the status differs; the field ends up holding whatever binding, the
        // dialog or a dialog tap set last.
        if (mCurStatus != status) {
            mCurStatus = status;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        Logger.e(position + "***" + mData.get(position).getBullionorder().getBullionordeExpiryOperation());
        // Three routes: with no operation set, a warning is shown and nothing opens; type 1 opens
        // the screen with the stored code; other types branch on expiry.
        if (mData.get(position).getBullionorder().getBullionordeExpiryOperation() == 0) {
            ToastWidget.getInstance().warning("请先设置到期操作");
        }
        else if (mData.get(position).getBullionorder().getBullionorderType() == 1) {
            Bundle bundle = ActEndSettingFragment.enableEventBus();
            bundle.putBoolean("ignore_translucent_status", false);
            bundle.putBoolean("ischange", false);
            bundle.putLong("bullionorderNo", mData.get(position).getBullionorder()
                    .getBullionorderNo());

            bundle.putString("bullionorderId",
                    mData.get(position).getBullionorder().getBullionorderId());
            bundle.putInt("bullionordeExpiryOperation",
                    mData.get(position).getBullionorder().getBullionordeExpiryOperation());

            CommonActivity.start(mActivity, ActEndSettingFragment.class, bundle);
        }
        else {
            Bundle bundle = ActEndSettingFragment.enableEventBus();
            bundle.putBoolean("ignore_translucent_status", false);

            bundle.putLong("bullionorderNo", mData.get(position).getBullionorder()
                    .getBullionorderNo());

            bundle.putString("bullionorderId", mData.get(position).getBullionorder()
                    .getBullionorderId());
            Logger.e(mData.get(position).getBullionorder().getBullionorderId() + "***"
                    + mData.get(position).getBullionorder().getBullionorderNo());
            // 未到期
            if (mData.get(position).getBullionorderDetails().getBullionorderExpirationDate() > serverTime) {
                bundle.putBoolean("ischange", true);
                bundle.putInt("bullionordeExpiryOperation",
                        mData.get(position).getBullionorder().getBullionordeExpiryOperation() + 3);
            }
            else {
                bundle.putBoolean("ischange", false);
                bundle.putInt("bullionordeExpiryOperation",
                        mData.get(position).getBullionorder().getBullionordeExpiryOperation());
            }

            CommonActivity.start(mActivity, ActEndSettingFragment.class, bundle);
        }

    }

    /**
     * @memo 锁定金重的未设置到期操作时
     */
    private void showSettingDialog(final int listposition) {
        // The labels are built only while the list is empty, so later dialogs reuse the same three
        // entries.
        if (StringUtil.isListEmpty(mSettingList)) {
            mSettingList = new ArrayList<String>();
            mSettingList.add("委托代回购");
            mSettingList.add("快递提货");
            mSettingList.add("到店提货");
        }

        final Dialog dialog = new Dialog(mActivity, R.style.netLoadingDialog);
        dialog.setContentView(R.layout.dialog_act_reserve);
        final ListView listView = (ListView) dialog.findViewById(R.id.listView);

        listView.setAdapter(new BaseListAdapter<String>(mActivity, mSettingList,
                android.R.layout.simple_list_item_single_choice) {
            // Fifteen dp is converted to pixels once per adapter and applied to all four sides of
            // each row.
            private final int PADDING = PhoneUtils.dp2Px(15.0F);

            @Override
            protected void convertView(int position, View view, String type) {
                // Rows use the platform single-choice layout, whose text1 view is a
                // CheckedTextView; it is restyled here with a custom check-mark drawable.
                CheckedTextView textView = ViewHolderUtil.get(view, android.R.id.text1);
                textView.setCheckMarkDrawable(R.drawable.sel_reserve_setting);
                textView.setTextColor(ReserveListFragment.this.getContext().getResources()
                        .getColor(R.color.txt_minor));
                textView.setPadding(PADDING, PADDING, PADDING, PADDING);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
                textView.setText(type);
                // The existing layout params are reused with only the height changed to wrap
                // content, so a padded row grows to fit its text.
                AbsListView.LayoutParams param = (AbsListView.LayoutParams) textView.getLayoutParams();
                param.height = AbsListView.LayoutParams.WRAP_CONTENT;
                textView.setLayoutParams(param);
            }

        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        dialog.findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.btnCfm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = ActEndSettingFragment.enableEventBus();
                bundle.putBoolean("ignore_translucent_status", false);
                bundle.putLong("bullionorderNo", mData.get(listposition).getBullionorder()
                        .getBullionorderNo());

                bundle.putString("bullionorderId", mData.get(listposition).getBullionorder()
                        .getBullionorderId());
                // The checked row decides the code sent; with nothing checked, a warning is shown
                // and the handler returns while the dialog stays open.
                switch (listView.getCheckedItemPosition()) {
                    case AdapterView.INVALID_POSITION:
                        ToastWidget.getInstance().warning("请选择到期操作方式");
                        return;

                    case 0:
                        // For an order with no operation yet, rows 0, 1 and 2 send codes 1, 2 and
                        // 3; otherwise the stored code plus 3 is sent.
                        if (mData.get(listposition).getBullionorder()
                                .getBullionordeExpiryOperation() == 0)
                            bundle.putInt("bullionordeExpiryOperation", 1);
                        else
                            bundle.putInt("bullionordeExpiryOperation", mData.get(listposition)
                                    .getBullionorder().getBullionordeExpiryOperation() + 3);
                        setStatus(OperationStatus.DELEGATE_BACK);
                        break;

                    case 1:
                        if (mData.get(listposition).getBullionorder()
                                .getBullionordeExpiryOperation() == 0)
                            bundle.putInt("bullionordeExpiryOperation", 2);
                        else
                            bundle.putInt("bullionordeExpiryOperation", mData.get(listposition)
                                    .getBullionorder().getBullionordeExpiryOperation() + 3);
                        setStatus(OperationStatus.EXPRESS);
                        break;

                    case 2:
                        if (mData.get(listposition).getBullionorder()
                                .getBullionordeExpiryOperation() == 0)
                            bundle.putInt("bullionordeExpiryOperation", 3);
                        else
                            bundle.putInt("bullionordeExpiryOperation", mData.get(listposition)
                                    .getBullionorder().getBullionordeExpiryOperation() + 3);
                        setStatus(OperationStatus.STORE);
                        break;
                }
                // 表示已设置到期操作
                bundle.putBoolean("ischange", true);
                // The setting screen is started before the dialog is dismissed, and every path
                // that gets this far sends ischange true.
                CommonActivity.start(mActivity, ActEndSettingFragment.class, bundle);
                dialog.dismiss();
            }
        });

        // Single-choice mode is what lets setItemChecked and getCheckedItemPosition track one
        // selected row; without it, getCheckedItemPosition returns INVALID_POSITION.
        listView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);

        // 默认选中之前的状态项
        setStatus(OperationStatus.NONE);
        switch (mCurStatus) {
            case DELEGATE_BACK:
                listView.setItemChecked(0, true);
                break;
            case EXPRESS:
                listView.setItemChecked(1, true);
                break;
            case STORE:
                listView.setItemChecked(2, true);
                break;
        }

        // Tapping an item updates mCurStatus to the picked operation.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        setStatus(OperationStatus.DELEGATE_BACK);
                        break;

                    case 1:
                        setStatus(OperationStatus.EXPRESS);
                        break;

                    case 2:
                        setStatus(OperationStatus.STORE);
                        break;
                }
            }
        });

        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.AnimBottom);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is the screen width minus 60 dp, written into the window's attribute object
        // just before the dialog is shown.
        lp.width = PhoneUtils.getScreenWidth(mActivity) - PhoneUtils.dpToPx(mActivity, 60.0F);
        dialog.show();
    }

    /**
     * The four statuses follow the order of operation codes 0 to 3 as bindsView maps them.
     */
    private enum OperationStatus {NONE, DELEGATE_BACK, EXPRESS, STORE}
}
