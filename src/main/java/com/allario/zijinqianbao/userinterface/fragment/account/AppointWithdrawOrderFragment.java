/*
 * Shows a gold withdrawal order passed in under the argument key "orderEntity", with its fee and
 * weight, and submits it with one of two payment choices. A radio group picks the page of a
 * two-page ViewPager. Page 0 hosts a WithdrawGoldStorePayFragment holding the trade password
 * field, and page 1 is an empty Fragment. The confirm button's click() reads the current page to
 * decide whether to check the password and balance, then sends the order fields with a payType
 * derived from that page. initViewOrData must run before click(), since it loads orderEntity. On
 * success a UserEvent is posted and the host activity finishes.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.OnClick;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.WithdrawGoldStoreOrderEntity;
import com.allario.zijinqianbao.events.UserEvent;
import com.allario.zijinqianbao.utils.StringUtil;
import com.allario.zijinqianbao.utils.ViewUtils;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.base.framework.LabelTextRow;
import com.callerix.library.manager.NetManager;
import com.callerix.library.security.CyptoUtils;
import com.callerix.library.views.NoScrollViewPager;
import com.zhy.http.okhttp.request.RequestCall;

import de.greenrobot.event.EventBus;

import java.util.Map;

import org.json.JSONObject;

public class AppointWithdrawOrderFragment extends HP_Fragment {
    /**
     * These values serve as ViewPager page indexes, and each plus one is sent as payType: 0
     * becomes "1" and 1 becomes "2".
     */
    private static final int FLAG_PAY_USABLE = 0;
    private static final int FLAG_PAY_STORE = 1;
    @Bind(R.id.rowFee)
    LabelTextRow rowFee;
    @Bind(R.id.rowWeight)
    LabelTextRow rowWeight;
    @Bind(R.id.radioGroup)
    RadioGroup radioGroup;
    @Bind(R.id.viewPager)
    NoScrollViewPager viewPager;
    @Bind(R.id.btnCfm)
    Button btnCfm;

    /**
     * Set from getItem or instantiateItem for page 0. Only click() reads it, and only when page 0
     * is current.
     */
    WithdrawGoldStorePayFragment usableFragment;//可用余额支付

    WithdrawGoldStoreOrderEntity orderEntity;

    @Override
    protected int getContentRes() {
        return R.layout.fragment_gold_withdraw_order;
    }

    @Override
    protected void initViewOrData() {
        mTitleBar.setTitleBar(true, true, "提金订单");

        // Every later use of the order, in the rows, the pay page and click(), reads this one
        // parcel.
        orderEntity = getArguments().getParcelable("orderEntity");
        rowFee.setText(StringUtil.getDecimalFormatAmt(orderEntity.commission) + "元");
        rowWeight.setText(StringUtil.getDecimalFormatGold(orderEntity.tradeNumber) + "克");

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                // Only rbUsable maps to page 0. Any other checked id maps to page 1, including -1
                // when the group is cleared.
                viewPager.setCurrentItem(i == R.id.rbUsable ? FLAG_PAY_USABLE : FLAG_PAY_STORE);
            }
        });
        //setAdapter
        viewPager.setAdapter(new FragmentPagerAdapter(mActivity.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Only page 0 holds a payment form. usableFragment is set when the adapter
                // builds or reattaches page 0, and click() reads it only while page 0 is shown.
                return position == FLAG_PAY_USABLE ? (usableFragment = WithdrawGoldStorePayFragment.getInstance(orderEntity)) : new Fragment();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // FragmentPagerAdapter reuses a fragment already in the FragmentManager without
                // calling getItem, for example after state restore. Copying the returned item here
                // keeps usableFragment pointing at the live page 0 instead of at null or an older
                // instance.
                Object item = super.instantiateItem(container, position);
                if (position == FLAG_PAY_USABLE) usableFragment = (WithdrawGoldStorePayFragment) item;
                return item;
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        viewPager.setEnableScroll(false);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // ViewPager does not report the first page as selected when the adapter is set, so
                // the button's starting text comes from the layout and changes only after a page
                // switch.
                btnCfm.setText(position == FLAG_PAY_USABLE ? R.string.cfm_pay : R.string.cfm_commit);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @OnClick(R.id.btnCfm)
    void click() {
        // The parameter map starts from the endpoint and POST method. Order fields are added after
        // validation, so an early return sends nothing.
        Map<String, String> _param = NetManager.getParameters("gold/storeWithdraw.do", NetManager.METHOD.POST);
        if (viewPager.getCurrentItem() == FLAG_PAY_USABLE) {
            if (ViewUtils.isEditEmpty(usableFragment.getTradePwdEdit())) {
                ToastWidget.getInstance().warning("请输入支付密码");
                return;
            }
            // Example: commission 12.5 with available 10 shows the low-balance warning and stops.
            // Equal amounts pass.
            if (orderEntity.commission > orderEntity.available) {
                ToastWidget.getInstance().warning("账户可用余额不足");
                return;
            }
            // The password is encoded with CyptoUtils before it goes into the map, and it is added
            // only for the balance payment page.
            _param.put("tradePwd", CyptoUtils.encode(ViewUtils.getEditText(usableFragment.getTradePwdEdit())));
        }
        _param.put("weight", orderEntity.weight + "");
        _param.put("remark", orderEntity.remark);
        _param.put("number", orderEntity.number + "");
        _param.put("isOnlineTrade", orderEntity.isOnlineTrade + "");
        _param.put("storeId", orderEntity.storeId);
        _param.put("tradeOrderTime", orderEntity.withdrawTime);
        // Example: with page 1 shown, getCurrentItem() is 1, so payType is "2".
        _param.put("payType", (viewPager.getCurrentItem() + 1) + "");

        requestShowDialog(_param);
    }

    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        // The UserEvent is posted on the default EventBus before finish(), so subscribers hear of
        // the new withdrawal while this screen is still closing.
        EventBus.getDefault().post(new UserEvent());
        ToastWidget.getInstance().warning("提金申请成功");
        mActivity.finish();
    }
}
