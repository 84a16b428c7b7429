/*
 * Lets the user switch how interest is calculated between cash and gold. Loading uses
 * user/interestTypeInit.do and checks the matching radio button; taps on either RadioBlockButton
 * go to this fragment as listener, which asks for confirmation and then posts
 * user/modifyInterestType.do. A successful change triggers a fresh load, so the checked button
 * follows what the server reports.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.app.Dialog;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.userinterface.widget.RadioBlockButton;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.manager.NetManager;
import com.callerix.library.manager.SweetAlertDialog;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import org.json.JSONObject;

public class ProfitTypeFragment extends HP_Fragment implements RadioBlockButton.RadioBlockListener {
    /**
     * Server codes for the interest type; 0 checks rbCash and any other value checks rbGold.
     */
    private static final int INTEREST_TYPE_CASH = 0;
    private static final int INTEREST_TYPE_GOLD = 1;
    @Bind(R.id.radioGroup)
    RadioGroup radioGroup;
    @Bind(R.id.rbGold)
    RadioBlockButton rbGold;
    @Bind(R.id.rbCash)
    RadioBlockButton rbCash;

    @Override
    protected int getContentRes() {
        return R.layout.fragment_profit_type;
    }

    @Override
    protected void initViewOrData() {
        mTitleBar.setTitleBar(true, true, "更换收益计算方式");
        rbCash.setRadioBlockListener(this);
        rbGold.setRadioBlockListener(this);
    }

    @Override
    public Map<String, String> getRequestParams() {
        return NetManager.getParameters("user/interestTypeInit.do");
    }


    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        Object tag = requestCall.getRequest().tag();
        // The init and refresh tags mark load replies; any other tag is treated as the reply to
        // the modify request and leads to a reload.
        if (tag.equals("init") || tag.equals("refresh")) {
            int interestType = response.optInt("data");
            radioGroup.check(interestType == INTEREST_TYPE_CASH ? R.id.rbCash : R.id.rbGold);
        } else {
            requestForRefresh(getRequestParams());
        }

    }

    @Override
    public boolean onRadioBlock() {
        // Returns true for every tap, whatever button is currently checked.
        return true;
    }

    @Override
    public void onRadioBlockHandler() {
        // The modify request is sent only after the user presses the confirm button in this
        // dialog.
        new SweetAlertDialog.Builder(mActivity)
                .setTitle(0).setMessage("确定修改计息方式？")
                .setCancel(false).setPositiveButton("确定", new SweetAlertDialog.OnDialogClickListener() {
            @Override
            public void onClick(Dialog dialog, int which) {
                Map<String, String> _param = NetManager.getParameters("user/modifyInterestType.do", NetManager.METHOD.POST);
                requestShowDialog(_param);
            }
        }).show();
    }
}
