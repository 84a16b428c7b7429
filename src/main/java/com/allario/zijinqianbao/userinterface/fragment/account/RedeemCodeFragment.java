/*
 * Lets the user submit a redeem code and switch between a records page and a rules page. A
 * two-page pager is driven by the radio group. click checks that a code was entered, posts it to
 * user/redeemCodeConvert.do and hands the parameters to requestShowDialog. onNetSuccess shows a
 * success dialog whose confirm button reloads the records page through mRecordFragment. That field
 * is the only link between the pager's page 0 and the success handler.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.app.Dialog;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.OnClick;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.userinterface.dialog.ShowResultDialog;
import com.allario.zijinqianbao.utils.ViewUtils;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.manager.NetManager;
import com.callerix.library.views.NoScrollViewPager;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import org.json.JSONObject;

/**
 * 兑换码
 */
public class RedeemCodeFragment extends HP_Fragment {
    @Bind(R.id.edtRedeemCode)
    EditText edtRedeemCode;
    @Bind(R.id.radioGroup)
    RadioGroup radioGroup;
    @Bind(R.id.viewPager)
    NoScrollViewPager viewPager;

    /**
     * Set whenever the pager instantiates page 0; onNetSuccess uses it to reload the records and
     * shows nothing while it is null.
     */
    private RedeemRecordFragment mRecordFragment;

    @Override
    protected int getContentRes() {
        return R.layout.fragment_redeemcode;
    }

    @Override
    protected void initViewOrData() {
        mTitleBar.setTitleBar(true, R.string.redeem_part);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // rbRecord selects page 0, the records; any other checked id selects page 1, the
                // rules.
                viewPager.setCurrentItem(checkedId == R.id.rbRecord ? 0 : 1);
            }
        });
        // The pages are attached through the activity's fragment manager rather than this
        // fragment's child manager.
        viewPager.setAdapter(new FragmentPagerAdapter(mActivity.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls getItem only when its manager holds no fragment for
                // the position, so this assignment covers freshly created record pages only.
                return (position == 0) ? (mRecordFragment = RedeemRecordFragment.getInstance())
                    : RedeemRuleFragment.getInstance();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // super.instantiateItem can return an existing fragment found in the manager
                // without calling getItem, so the reference is refreshed here as well. Without
                // this, mRecordFragment could stay null after recreation, and the success dialog
                // would never appear.
                Object item = super.instantiateItem(container, position);
                if (position == 0) {
                    mRecordFragment = (RedeemRecordFragment) item;
                }
                return item;
            }

            @Override
            public int getCount() {
                // The count of 2 matches positions 0 and 1 handled in getItem.
                return 2;
            }
        });
    }

    @OnClick(R.id.btnRedeem)
    void click(View v) {
        switch (v.getId()) {
            case R.id.btnRedeem:
                // An empty code shows a warning and stops before any parameters are built.
                if (ViewUtils.isEditEmpty(edtRedeemCode)) {
                    ToastWidget.getInstance().warning("请输入兑换码");
                    break;
                }
                Map<String, String> _param = NetManager.getParameters("user/redeemCodeConvert.do",
                    NetManager.METHOD.POST);
                _param.put("redeemCode", ViewUtils.getEditText(edtRedeemCode));
                // The code is sent through the base class's requestShowDialog; this screen handles
                // the reply in onNetSuccess.
                requestShowDialog(_param);
                break;

            default:
                break;
        }
    }

    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        // If the records page was never instantiated, a successful redeem shows no dialog at all.
        if (mRecordFragment != null) {
            new ShowResultDialog.Builder(mActivity).setCancel(false).
                setCfmButton("确定", new ShowResultDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        // Pressing confirm reloads the records from page 1 so the new redemption
                        // appears in the list.
                        mRecordFragment.performRefresh();
                    }
                }).setMessage("恭喜您<br/>兑换码兑换成功！").show();
        }
    }
}
