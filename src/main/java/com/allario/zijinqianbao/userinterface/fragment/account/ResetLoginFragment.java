/*
 * Runs the reset-login-password flow: the user enters a phone number, asks for an SMS code, then
 * submits phone and code for verification. click validates the input and sends either the SMS
 * request or the verify request, and onNetSuccess tells the two replies apart by request tag. A
 * successful SMS send starts a 60-second countdown that disables the send text, which onTick and
 * onFinish keep updated. A successful verify opens LoginPwdResetCfmFragment with the phone number
 * and finishes the current activity.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.utils.StringUtil;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.base.framework.LabelEditRow;
import com.callerix.library.manager.NetManager;
import com.callerix.library.utils.CountDownHelper;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import org.json.JSONObject;

public class ResetLoginFragment extends HP_Fragment implements CountDownHelper.CountDownListener{


	@Bind(R.id.rowPhone)
	LabelEditRow rowPhone;

	@Bind(R.id.rowCode)
	LabelEditRow rowCode;

	@Bind(R.id.tvSendSMS)
	TextView tvSendSMS;

	private CountDownHelper countDownHelper;

	@Override
	protected int getContentRes() {
		return R.layout.fragment_login_reset;
	}

	@Override
	protected void initViewOrData() {
		mTitleBar.setTitleBar(true, true, "重置登录密码");
	}

	@OnClick({R.id.btnCfm,R.id.tvSendSMS})
	void click(View v){
		switch (v.getId()){
			case R.id.btnCfm:
				// The phone format is checked before the code, so an invalid number is reported
				// even when the code is also empty.
				if (!StringUtil.isMobileNO(rowPhone.getText().toString())){
					ToastWidget.getInstance().warning("请输入合法的手机号码");
					return;
				}
				if (TextUtils.isEmpty(rowCode.getText())){
					ToastWidget.getInstance().warning("验证码不能为空");
					return;
				}
				// Verification uses the default method of NetManager.getParameters, while the SMS
				// send asks for POST explicitly.
				Map<String,String> _param = NetManager.getParameters("user/pwd/findPwdVerify.do");
				_param.put("phone",rowPhone.getText().toString());
				_param.put("smsCode",rowCode.getText().toString());
				requestShowDialog(_param);
				break;
			case R.id.tvSendSMS:
				if (!StringUtil.isMobileNO(rowPhone.getText().toString())){
					ToastWidget.getInstance().warning("请输入合法的手机号码");
					return;
				}
				Map<String,String> _smsParam = NetManager.getParameters("info/sendSms.do",
						NetManager.METHOD.POST);
				_smsParam.put("phone",rowPhone.getText().toString());
				_smsParam.put("registerOrNot","false");
				requestForRefresh(_smsParam);
				break;
		}
	}

	@Override
	public void onNetSuccess(RequestCall requestCall, JSONObject response) {
		Object tag = requestCall.getRequest().tag();
		// unbind sets tvSendSMS to null, so this check drops replies that arrive after the views
		// are released.
		if (tvSendSMS != null){
			// A reply whose request tag equals "refresh" is treated as the SMS send; any other tag
			// is treated as a passed verification.
			if (tag.equals("refresh")){
				// 60000 ms in total at 1000 ms steps gives about one onTick per second until
				// onFinish re-enables the text.
				countDownHelper = new CountDownHelper(60*1000,1000,this);
				countDownHelper.start();
				tvSendSMS.setEnabled(false);
				ToastWidget.getInstance().warning("短信验证码发送成功");
			} else{
				Bundle bundle = new Bundle();
				bundle.putString("phone",rowPhone.getText().toString());
				CommonActivity.start(mActivity,LoginPwdResetCfmFragment.class,bundle);
				mActivity.finish();
			}
		}
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division truncates, so 59400 ms left shows 59s.
		tvSendSMS.setText("重新获取(" + millisUntilFinished/1000 + "s)");
	}

	@Override
	public void onFinish() {
		tvSendSMS.setText(R.string.get_sms);
		tvSendSMS.setEnabled(true);
	}
	

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Cancelling stops later onTick and onFinish calls from touching tvSendSMS after the view
		// is gone. The helper stays null if no SMS was ever sent successfully.
		if (countDownHelper != null){
			countDownHelper.cancel();
		}
	}
	
	
}
