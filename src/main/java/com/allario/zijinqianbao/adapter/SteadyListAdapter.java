/*
 * Binds one steady product per row: name, term in days, completion percentage and progress bar, an
 * invest button, and the annual rate. The button's label and enabled state follow entity.state.
 * Only state 4 enables the button and attaches a click handler. That handler checks the login
 * state when tapped, and either opens the login dialog or starts SteadyDetailFragment inside
 * CommonActivity with the product's id and name. The rate normally appears as one formatted number
 * with "%". For a rate of exactly 7.06 it is instead split into a base and an added part across
 * four text views.
 */
package com.allario.zijinqianbao.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.ProductSteadyEntity;
import com.allario.zijinqianbao.entity.User;
import com.allario.zijinqianbao.userinterface.fragment.product.SteadyDetailFragment;
import com.allario.zijinqianbao.utils.DialogUtils;
import com.allario.zijinqianbao.utils.StringUtil;
import com.callerix.library.base.framework.BaseListAdapter;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.utils.ViewHolderUtil;

import java.util.List;

public class SteadyListAdapter extends BaseListAdapter<ProductSteadyEntity> {

    public SteadyListAdapter(Context context, List<ProductSteadyEntity> list, @LayoutRes int resLayout) {
        super(context, list, resLayout);
    }

    @Override
    protected void convertView(int position, View view, final ProductSteadyEntity item) {
        TextView title = ViewHolderUtil.get(view, R.id.title);
        TextView tvApr = ViewHolderUtil.get(view, R.id.tvApr);
        TextView tvPeriod = ViewHolderUtil.get(view, R.id.tvPeriod);
        TextView tvProgress = ViewHolderUtil.get(view, R.id.tvProgress);
        ProgressBar proBar = ViewHolderUtil.get(view, R.id.progressBar);
        Button btnInvest = ViewHolderUtil.get(view, R.id.btnInvest);
        TextView tvUnitOrigin = ViewHolderUtil.get(view, R.id.tvUnitOrigin);
        TextView tvAprAdd = ViewHolderUtil.get(view, R.id.tvAprAdd);
        TextView tvUnitAdd = ViewHolderUtil.get(view, R.id.tvUnitAdd);

        // The entity is final so that the click listener created below can capture it.
        final ProductSteadyEntity entity = list.get(position);
        title.setText(entity.productInformationName);
        tvPeriod.setText(entity.deadline + "天");
        // The int cast truncates, so 99.7 percent shows "99%" and a bar at 99.
        tvProgress.setText((int) entity.completedProgress + "%");
        proBar.setProgress((int) entity.completedProgress);
        // Disabled buttons do not fire clicks, so the listener attached in state 4 stays inert in
        // recycled rows bound to other states.
        btnInvest.setEnabled(entity.state == 4);
        // States 1 to 6 each get a label. Any other value leaves the button text as it was from
        // the view's previous use.
        switch (entity.state) {
            case 1:
                btnInvest.setText("未审核");
                break;
            case 2:
                btnInvest.setText("未通过");
                break;
            case 3:
                btnInvest.setText("预发布");
                break;
            case 4:
                btnInvest.setText("立即投资");
                btnInvest.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Login is checked at tap time rather than at bind time, so logging in
                        // after the list is drawn still opens the detail page.
                        if (!User.isLogged()) {
                            DialogUtils.showLoginDialog(context);
                        } else {
                            go2Detail(entity);
                        }
                    }
                });
                break;
            case 5:
                btnInvest.setText("收益中");
                // Earning (5) and finished (6) products show a full bar whatever completedProgress
                // holds.
                tvProgress.setText("100%");
                proBar.setProgress(100);
                break;
            case 6:
                btnInvest.setText("已完成");
                tvProgress.setText("100%");
                proBar.setProgress(100);
                break;
        }

        // An exact double comparison. When it matches, the row shows "5.88%+1.18%", and 5.88 +
        // 1.18 = 7.06.
        if (entity.rate == 7.06) {
            tvApr.setText("5");
            tvUnitOrigin.setText(".88%+");
            tvAprAdd.setVisibility(View.VISIBLE);
            tvUnitAdd.setVisibility(View.VISIBLE);
            tvAprAdd.setText("1");
            tvUnitAdd.setText(".18%");
        } else {
            tvApr.setText(StringUtil.getDecimalFormatAmt(entity.rate));
            tvUnitOrigin.setText("%");
            tvAprAdd.setVisibility(View.GONE);
            tvUnitAdd.setVisibility(View.GONE);
        }
    }

    /**
     * Starts from the Bundle returned by HP_Fragment.enableEventBus() and adds the product id and
     * name under "id" and "title" before launching the detail fragment.
     */
    private void go2Detail(ProductSteadyEntity entity) {
        final Bundle bundle = HP_Fragment.enableEventBus();
        bundle.putString("id", entity.productInformationId);
        bundle.putString("title", entity.productInformationName);
        CommonActivity.start(context, SteadyDetailFragment.class, bundle);
    }
}
