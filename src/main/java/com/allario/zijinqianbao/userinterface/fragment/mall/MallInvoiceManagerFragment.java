/*
 * Lists the user's invoice titles, loaded from /user/userInvoiceTitleList.do, in a single-choice
 * list. Tapping a row posts it as an InvoiceBus event and finishes the activity. The edit icon
 * opens InvoiceTitleFragment with that row, and the add button opens it empty while fewer than
 * five exist. When an "entity" argument was passed, each load checks the row with the same id and
 * posts the server's copy if it differs, or an empty entity if the id is gone. An incoming
 * InvoiceBus with a null entity reloads the list.
 */
package com.allario.zijinqianbao.userinterface.fragment.mall;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.MallInvoiceEntity;
import com.allario.zijinqianbao.events.InvoiceBus;
import com.allario.zijinqianbao.userinterface.widget.InvoiceChooseView;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.framework.BaseListAdapter;
import com.callerix.library.manager.NetManager;
import com.callerix.library.utils.ViewHolderUtil;
import com.zhy.http.okhttp.request.RequestCall;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 商城-发票管理
 *
 */
public class MallInvoiceManagerFragment extends BaseTransStatusFragment {
    @Bind(R.id.listView)
    ListView mListView;
    //用于判断返回时是否需要EventBus
    private MallInvoiceEntity mEntity;

    private BaseListAdapter<MallInvoiceEntity> mAdapter;

    @Override
    protected int getContentRes() {
        return R.layout.fragment_invoice_manager;
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        mMallTitleBar.setMallTitleBar(R.string.invoice_manager);
        mMallTitleBar.setBackground(mActivity.getResources().getDrawable(R.drawable.end_setting_title));

        //获取上个页面传递来的数据
        if (getArguments() != null && getArguments().getParcelable("entity") != null) {
            mEntity = getArguments().getParcelable("entity");
        }

        initListView();
    }

    /**
     * 初始化ListView
     */
    private void initListView() {

        // Starts empty and is filled only by onNetSuccess, so addInvoice sees zero entries until
        // the first load succeeds.
        mAdapter = new BaseListAdapter<MallInvoiceEntity>(mActivity, new ArrayList<MallInvoiceEntity>(), R.layout.item_invoice_manager) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row is reused as it is; otherwise an InvoiceChooseView is created to
                // serve as the row.
                if (convertView == null)
                    convertView = new InvoiceChooseView(mActivity);
                convertView(position, convertView, getItem(position));
                return convertView;
            }

            @Override
            protected void convertView(int position, View view, final MallInvoiceEntity type) {
                TextView tvDefault = ViewHolderUtil.get(view, R.id.tvDefault);
                TextView mTvLabel = ViewHolderUtil.get(view, R.id.tvLabel);
                // Only isDefault equal to 1 shows the default badge; every other value hides it.
                tvDefault.setVisibility(type.getIsDefault() == 1 ? View.VISIBLE : View.GONE);
                mTvLabel.setText(type.getContext());
                ViewHolderUtil.get(view, R.id.imgEdit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        // Captured per row, so the edit icon opens InvoiceTitleFragment on that
                        // row's own entity.
                        bundle.putParcelable("entity", type);
                        jumpMallBaseFragment(mActivity, bundle, InvoiceTitleFragment.class);
                    }
                });
            }
        };

        mListView.setAdapter(mAdapter);
        //单选模式，用于选中传递来的发票
        mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a row posts its entity on the default EventBus and closes the hosting
                // activity, which hands the choice to whoever subscribes.
                InvoiceBus invoiceBus = new InvoiceBus(mAdapter.getItem(position));
                EventBus.getDefault().post(invoiceBus);
                mActivity.finish();
            }
        });
    }

    @Override
    public Map<String, String> getRequestParams() {
        return NetManager.getParameters("/user/userInvoiceTitleList.do");
    }

    @OnClick(R.id.btnAdd)
    void addInvoice() {
        // With five or more loaded titles the add is refused with a warning. For example, a count
        // of 5 warns, while a count of 4 opens InvoiceTitleFragment with no arguments.
        if (mAdapter.getCount() >= 5) {
            ToastWidget.getInstance().warning("单个账号，只能添加5个发票信息");
        } else {
            jumpMallBaseFragment(mActivity, InvoiceTitleFragment.class);
        }
    }

    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        super.onNetSuccess(requestCall, response);
        List<MallInvoiceEntity> list = JSON.parseArray(response.optString("data"), MallInvoiceEntity.class);
        // Contents are replaced rather than appended, so a refresh does not duplicate rows.
        mAdapter.clearAdapter();
        mAdapter.addData(list);
        //若传递过来的实体不为空，需要重新选中对应的Item，直接遍历即可
        if (mEntity != null) {
            for (int i = 0; i < list.size(); i++) {
                // Rows are matched by id, and the matching row is checked so the passed invoice
                // shows as selected.
                if (mEntity.getId().equals(list.get(i).getId())) {
                    mListView.setItemChecked(i, true);
                    //判断是否需要发EventBus
                    if (!mEntity.toString().equals(list.get(i).toString())) {
                        InvoiceBus issueInvoiceBus = new InvoiceBus(list.get(i));
                        EventBus.getDefault().post(issueInvoiceBus);
                    }
                    // Returning after the first match means the empty-entity post below runs only
                    // when no row has the passed id.
                    return;
                }
            }
            //没找到对应id则发一个Empty型的EventBus
            InvoiceBus issueInvoiceBus = new InvoiceBus(new MallInvoiceEntity());
            EventBus.getDefault().post(issueInvoiceBus);
        }
    }

    /**
     * EventBus监听
     */
    public void onEventMainThread(InvoiceBus bus) {
        // Only an event with a null entity reloads the list. Events carrying an entity, including
        // the ones this fragment posts, are ignored here.
        if (bus.getEntity() == null) {
            //刷新数据
            requestForRefresh(getRequestParams());
        }
    }

}
