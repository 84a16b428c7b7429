/*
 * Shows the same question grid as QuestionAnswerFragment, but on BaseTransStatusFragment with a
 * mall title bar. It inflates the same fragment_qa layout, hides layoutTop, and then follows the
 * same sequence. initViewOrData loads names and installs an empty adapter, and onNetSuccess
 * decorates parsed entries by position and appends them. onItemClick opens the selected entry in a
 * WebFragment, or warns when the position has no entry. The support views dial the platform phone
 * or try to join a QQ group.
 */
package com.allario.zijinqianbao.userinterface.fragment.platform;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.adapter.QuestionAnswerAdapter;
import com.allario.zijinqianbao.entity.QuestionAnswerEntity;
import com.allario.zijinqianbao.userinterface.fragment.mall.BaseTransStatusFragment;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.framework.WebFragment;
import com.callerix.library.manager.NetManager;
import com.callerix.library.utils.IntentUtils;
import com.callerix.library.views.GridViewForScrollView;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class QuestionAnswerMallFragment extends BaseTransStatusFragment implements AdapterView.OnItemClickListener {
    @Bind(R.id.gridView)
    GridViewForScrollView gridView;
    @Bind(R.id.layoutTop)
    LinearLayout layoutTop;
    private QuestionAnswerAdapter mAdapter;
    String[] nameArr;
    /**
     * Icons are assigned cyclically by position: entry i uses iconArr[i % 12], so i = 12 wraps
     * back to qa_wallet.
     */
    private final int[] iconArr = new int[]{R.drawable.qa_wallet, R.drawable.qa_fee, R.drawable.qa_interest, R.drawable.qa_buy,
            R.drawable.qa_sale, R.drawable.qa_storage, R.drawable.qa_withdrawgold, R.drawable.qa_recharge,
            R.drawable.qa_withdrawal, R.drawable.qa_coupons, R.drawable.qa_step, R.drawable.qa_explain
    };

    @Override
    protected int getContentRes() {
        return R.layout.fragment_qa;
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        mMallTitleBar.setMallTitleBar(R.string.tab_qa);
        // GONE takes layoutTop out of layout measurement as well as hiding it, so it occupies no
        // space in fragment_qa.
        layoutTop.setVisibility(View.GONE);
        // onNetSuccess reads nameArr with i % nameArr.length, so qa_list needs at least one entry
        // or the modulo throws ArithmeticException.
        nameArr = getResources().getStringArray(R.array.qa_list);
        mAdapter = new QuestionAnswerAdapter(mActivity, new ArrayList(), R.layout.item_qa_grid);
        gridView.setAdapter(mAdapter);
        gridView.setOnItemClickListener(this);
    }

    @OnClick({R.id.supportPhone, R.id.supportQQ})
    void click(View v) {
        switch (v.getId()) {
            case R.id.supportPhone:
                IntentUtils.jumpCallPhone(mActivity, getResources().getString(R.string.platform_phone));
                break;
            case R.id.supportQQ:
                // A false result means the group could not be opened, and the warning tells the
                // user that QQ is missing or its version is unsupported.
                if (!IntentUtils.joinQQGroup(mActivity, getResources().getString(R.string.qq_group_key))) {
                    ToastWidget.getInstance().warning("QQ未安装或版本不支持");
                }
                break;
        }
    }

    @Override
    public Map<String, String> getRequestParams() {
        return NetManager.getParameters("info/investQuestion.do");
    }

    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        // If parseArray yields null, the adapter is left untouched.
        List<QuestionAnswerEntity> list = JSON.parseArray(response.optString("data"), QuestionAnswerEntity.class);
        if (list != null) {
            // Names wrap over nameArr the same way as icons: with a 5-entry qa_list, entry i = 7
            // gets nameArr[2].
            for (int i = 0; i < list.size(); i++) {
                QuestionAnswerEntity entity = list.get(i);
                entity.iconRes = iconArr[i % iconArr.length];
                entity.name = nameArr[i % nameArr.length];
            }
            mAdapter.addData(list);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // This is the same as position < size. An empty adapter gives -1 here, so every tap shows
        // the warning that the content is not set.
        if (mAdapter.getData().size() - 1 >= position) {
            QuestionAnswerEntity entity = mAdapter.getData().get(position);
            WebFragment.start(mActivity, entity.contentTitle, null, entity.contentText);
        } else {
            ToastWidget.getInstance().warning("投资问答内容未设置");
        }
    }
}
