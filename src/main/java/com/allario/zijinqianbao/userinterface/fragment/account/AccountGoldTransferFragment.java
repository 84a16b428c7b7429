/*
 * Moves part of the user's usable gold into a chosen fixed-term product. The usable weight comes
 * from the "currentGoldUsable" argument. The product is picked on RegularProductFragment and comes
 * back through onActivityResult into financeEntity. click checks weight, product and trade
 * password in that order before it sends the convert request, and a successful response posts
 * GoldTransferEvent and finishes the hosting activity.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.RegularProductEntity;
import com.allario.zijinqianbao.events.GoldTransferEvent;
import com.allario.zijinqianbao.utils.StringUtil;
import com.allario.zijinqianbao.utils.ViewUtils;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.base.framework.LabelEditRow;
import com.callerix.library.base.framework.LabelTextRow;
import com.callerix.library.manager.NetManager;
import com.callerix.library.security.CyptoUtils;
import com.callerix.library.utils.DateFormatUtils;
import com.zhy.http.okhttp.request.RequestCall;

import de.greenrobot.event.EventBus;

import java.util.Calendar;
import java.util.Map;

import org.json.JSONObject;

public class AccountGoldTransferFragment extends HP_Fragment {

	@Bind(R.id.tvSum) TextView tvSum;
	@Bind(R.id.rowWeight) LabelEditRow rowWeight;
	@Bind(R.id.rowProduct) LabelTextRow rowProduct;
	@Bind(R.id.rowStartTime) LabelTextRow rowStartTime;
	@Bind(R.id.rowEndTime) LabelTextRow rowEndTime;
	@Bind(R.id.rowPwd) LabelEditRow rowPwd;
	@Bind(R.id.btnCfm) Button btnCfm;

	/**
	 * Null until the picker returns a product, and set back to null by an OK result that carries
	 * none; confirm will not send while it is null.
	 */
	private RegularProductEntity financeEntity;

	/**
	 * Upper bound for the entered weight, read once in initViewOrData; a missing argument gives
	 * 0.0, and then every positive weight is refused.
	 */
	double weightSum;

	@Override
	protected int getContentRes() {
		return R.layout.fragment_gold_transfer;
	}

	@Override
	protected void initViewOrData() {
		mTitleBar.setTitleBar(true,true,"转定期黄金");

		weightSum = getArguments().getDouble("currentGoldUsable");
		tvSum.setText(StringUtil.getDecimalFormatGold(weightSum));

		Calendar cal = Calendar.getInstance();
		// The start row shows one calendar day after now, which is also the base onActivityResult
		// uses for the end date.
		cal.add(Calendar.DATE, 1);
		rowStartTime.setText(DateFormatUtils.formatStandardDate(cal.getTimeInMillis()));
	}

	@OnClick({R.id.btnCfm,R.id.rowProduct,R.id.tvForgetPwd})
	void click(View v) {
		switch (v.getId()){
			case R.id.btnCfm:
				// The empty check runs first, so Double.valueOf never parses an empty field; zero
				// in any spelling such as 0.00 counts as no input, and text that is not a number
				// throws NumberFormatException.
				if(ViewUtils.isEditEmpty(rowWeight.getEditText()) || Double.valueOf(rowWeight.getText().toString()) == 0){
					ToastWidget.getInstance().warning("请输入转入克重");
					return;
				}

				double weight = Double.valueOf(rowWeight.getText().toString());
				// An equal weight is allowed: with weightSum 2.5, entering 2.5 passes and 2.51 is
				// refused.
				if(weight > weightSum){
					ToastWidget.getInstance().warning("可转克重不足，请重新输入");
					return;
				}

				if(financeEntity == null){
					ToastWidget.getInstance().warning("请选择定期产品");
					return;
				}

				if (ViewUtils.isEditEmpty(rowPwd.getEditText())) {
					ToastWidget.getInstance().warning("请输入交易密码");
					return;
				}

				// 请求接口
				Map<String,String> _param = NetManager.getParameters("gold/goldTypeConvert.do", NetManager.METHOD.POST);
				// The password is encoded with CyptoUtils before it enters the map, and the weight
				// is sent as re-formatted by getDecimalFormatGold, not as typed.
				_param.put("productId",financeEntity.proFinanceId);
				_param.put("tradePwd", CyptoUtils.encode(rowPwd.getText().toString()));
				_param.put("weight",StringUtil.getDecimalFormatGold(weight));

				requestShowDialog(_param);

				break;

			case R.id.rowProduct:

				Bundle bundle = new Bundle();
				// The current choice, if there is one, goes to the picker as proFinanceId; before
				// the first choice the bundle is empty.
				if(financeEntity != null)
					bundle.putString("proFinanceId", financeEntity.proFinanceId);

				CommonActivity.start4Result(mActivity,this, RegularProductFragment.class,bundle);
				break;
			case R.id.tvForgetPwd:
				CommonActivity.start(mActivity, TradeResetFragment.class);

				break;
		}
	}

	@Override
	public void onNetSuccess(RequestCall requestCall, JSONObject response) {
		ToastWidget.getInstance().success("活期转定期成功");

		// 发送刷新事件
		EventBus.getDefault().post(new GoldTransferEvent());

		// The event is posted before finish, so subscribers hear of the transfer while the whole
		// hosting activity closes.
		mActivity.finish();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only RESULT_OK changes anything; a cancelled picker keeps the previous product and end
		// date.
		if(resultCode == Activity.RESULT_OK){
			financeEntity = data.getParcelableExtra("financeEntity");
			if(financeEntity != null){
				rowProduct.setText(financeEntity.proFinanceName);

				Calendar cal = Calendar.getInstance();
				cal.add(Calendar.DATE, 1);

				// The end date is tomorrow plus proFinanceDeadline days: a deadline of 30 gives 31
				// days from now, and a null deadline leaves it at tomorrow, the same as the start
				// row.
				if (financeEntity.proFinanceDeadline != null) cal.add(Calendar.DATE, financeEntity.proFinanceDeadline);
				rowEndTime.setText(DateFormatUtils.formatStandardDate(cal.getTimeInMillis()));
			}else{
				rowProduct.setText("");
				rowEndTime.setText("");
			}
		}
	}
}
