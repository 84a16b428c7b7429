/*
 * Drives the account settings screen, showing the masked login name, whether the user is
 * authenticated and whether WeChat is linked. Taps lead to other account screens, to logout, or to
 * linking or unlinking WeChat. Linking runs a UMShareAPI authorization whose listener posts the
 * WeChat id and name, and unlinking posts a remove request after confirmation. onNetSuccess
 * handles the reply to either request by reloading the User and flipping the linked state. The
 * fragment registers with UserRefreshManager in initViewOrData and unregisters in onDestroyView.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.BankCardEntity;
import com.allario.zijinqianbao.entity.User;
import com.allario.zijinqianbao.manager.UserRefreshManager;
import com.allario.zijinqianbao.userinterface.fragment.platform.AboutUsFragment;
import com.allario.zijinqianbao.utils.StringUtil;
import com.hyphenate.chat.EMClient;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.base.framework.LabelTextRow;
import com.callerix.library.manager.NetManager;
import com.callerix.library.manager.SharedPreferenceManager;
import com.callerix.library.manager.SweetAlertDialog;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class SettingFragment extends HP_Fragment implements UserRefreshManager.IRefresh{


	
	@Bind(R.id.rowName)
	LabelTextRow rowName;

	@Bind(R.id.rowConnectWeChat)
	LabelTextRow rowConnectWeChat;

	/**
	 * Hold the uid and name returned by WeChat authorization, which are sent as wechatCode and
	 * wechatName.
	 */
	private String userid,name;

	/**
	 * Chooses between the unlink and link dialogs in click, and is flipped after each successful
	 * request in onNetSuccess.
	 */
	private boolean wechatLinked = false;
	
	@Override
	protected int getContentRes() {
		return R.layout.fragment_setting;
	}
	
	@Override
	protected void initViewOrData() {
		setTitle(true, R.string.setting);
		rowName.setLabel(StringUtil.parse3_4Hint(User.getUser().loginname));
		rowName.setText(getResources().getText(
				User.isAuthen()?R.string.act_tips_authen:R.string.act_tips_authen_not));

		// A non-empty wechatName on the current User counts as linked; null or empty shows the
		// unlinked label.
		if (User.getUser().wechatName != null && !TextUtils.isEmpty(User.getUser().wechatName)){
			rowConnectWeChat.setValue(User.getUser().wechatName);
			wechatLinked = true;
		} else{
			wechatLinked = false;
			rowConnectWeChat.setValue("未关联微信");
		}
		// Registration here is paired with removal in onDestroyView, so the manager stops reaching
		// onUserInfoRefresh once the views are gone.
		UserRefreshManager.getInstance().addUsrRefresh(this);
	}
	
	@OnClick({R.id.rowName,R.id.rowConnectWeChat,R.id.rowPwd,R.id.rowBank,R.id.rowAdds,R.id.rowAbout,R.id.btnLogout})
	void click(View v) {
		switch (v.getId()) {
			case R.id.rowConnectWeChat:
				// Both branches only show a confirm dialog. The network or authorization step runs
				// from its positive button, and cancel just dismisses.
				if (wechatLinked){
					SweetAlertDialog.Builder dialog = new SweetAlertDialog.Builder(mActivity)
							.setTitle("是否解除关联?").setMessage("解除后将不能使用微信登录紫金钱包")
							.setContentTextSize(R.dimen.sp_14)
							.setPositiveButton("确定", new SweetAlertDialog.OnDialogClickListener() {
								@Override
								public void onClick(Dialog dialog, int which) {
									Logger.e("REMOVE_CONNECT");
									Map<String,String> parameters = NetManager.getParameters("/user/removeConnect.do",
											NetManager.METHOD.POST);
									requestShowDialog(parameters);
								}
							}).setNegativeButton("取消", new SweetAlertDialog.OnDialogClickListener() {
								@Override
								public void onClick(Dialog dialog, int which) {
									dialog.dismiss();
								}
							});
					dialog.show();
				} else{
					SweetAlertDialog.Builder dialog = new SweetAlertDialog.Builder(mActivity)
							.setTitle("是否关联微信?").setMessage("绑定微信后可用微信登录")
							.setContentTextSize(R.dimen.sp_14)
							.setPositiveButton("确定", new SweetAlertDialog.OnDialogClickListener() {
								@Override
								public void onClick(Dialog dialog, int which) {
									//授权登录
									UMShareConfig config = new UMShareConfig();
									// The config is applied before getPlatformInfo, and the
									// outcome of that call is delivered to authListener.
									config.isNeedAuthOnGetUserInfo(true);
									UMShareAPI.get(mActivity).setShareConfig(config);
									UMShareAPI.get(mActivity).getPlatformInfo(mActivity, SHARE_MEDIA.WEIXIN, authListener);
								}
							}).setNegativeButton("取消", new SweetAlertDialog.OnDialogClickListener() {
								@Override
								public void onClick(Dialog dialog, int which) {
									dialog.dismiss();
								}
							});
					dialog.show();
				}
				break;
		case R.id.rowName:
			CommonActivity.start(mActivity, AccountInfoFragment.class);
			break;
			case R.id.rowPwd:
			CommonActivity.start(mActivity, SecurityFragment.class);
			break;

		case R.id.rowBank:
			CommonActivity.start(mActivity, BankCardFragment.class);
			break;
		case R.id.rowAdds:
			CommonActivity.start(mActivity, AddressManageFragment.class, enableEventBus());
			break;
		case R.id.rowAbout:
			CommonActivity.start(mActivity, AboutUsFragment.class);
			break;
		case R.id.btnLogout:
			// Logout clears the local User, also logs out of the chat client and finishes the
			// hosting activity, all only after confirmation.
			SweetAlertDialog.Builder sb = new SweetAlertDialog.Builder(mActivity)
			.setMessage("确定退出账号?").setPositiveButton("确定", new SweetAlertDialog.OnDialogClickListener() {
				@Override
				public void onClick(Dialog dialog, int which) {
					User.logout();
					EMClient.getInstance().logout(true);
					mActivity.finish();
				}
			});
			sb.show();
			break;
		}
	}


	@Override
	public void onNetSuccess(RequestCall requestCall, JSONObject response) {
		// Reached by both the unlink request and the weixinLogin request, so the code below runs
		// for either.
		super.onNetSuccess(requestCall, response);
		Logger.e(response.toString());
		ToastWidget.getInstance().success(response.optString("description"));
		if (response.has("data")) {
			JSONObject object = response.optJSONObject("data");
			// The User is replaced wholesale from data.userInfo, and then fields not carried in
			// userInfo are copied onto it. isNormalUser is the inverse of newUser, so newUser true
			// gives false.
			User.setUser(JSON.parseObject(object.optString("userInfo"), User.class));
			User.getUser().hasTradePwd = object.optBoolean("hasTradePwd");
			User.getUser().idNo = object.optString("idNo");
			User.getUser().isNormalUser = !object.optBoolean("newUser");

			// Reads the token from the freshly parsed User, so this step must come after setUser.
			SharedPreferenceManager.setString(mActivity, "token", User.getUser().token);
			if (object.has("bankCard") && object.optString("bankCard") != null) {
				User.getUser().bankCardEntity = JSON.parseObject(object.optString("bankCard"), BankCardEntity.class);
			}
				// Lets registered listeners, such as this fragment's onUserInfoRefresh, pick up
				// the new User.
				UserRefreshManager.getInstance().refreshUsrInfo();
		}

		// The link state flips on any success. If it was linked, the unlinked label is shown;
		// otherwise the wechatName of the User just loaded is shown.
		if (wechatLinked){
			rowConnectWeChat.setText("未关联微信");
			wechatLinked = false;
		} else{
			rowConnectWeChat.setValue(User.getUser().wechatName);
			wechatLinked = true;
		}
	}

	@Override
	public void onNetIllegal(RequestCall requestCall, JSONObject response) {
		super.onNetIllegal(requestCall, response);

	}

	@Override
	public void onNetFailed(Call call, Exception e) {
		super.onNetFailed(call, e);
		Logger.e(e.getMessage());
	}

	UMAuthListener authListener = new UMAuthListener() {
		/**
		 * @desc 授权开始的回调
		 * @param platform 平台名称
		 */
		@Override
		public void onStart(SHARE_MEDIA platform) {

		}

		/**
		 * @desc 授权成功的回调
		 * @param platform 平台名称
		 * @param action 行为序号，开发者用不上
		 * @param data 用户资料返回
		 */
		@Override
		public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
			ToastWidget.getInstance().success("微信授权成功");
			// Without a uid nothing is sent, though the success toast has already been shown.
			if (data.get("uid") != null){
				userid = data.get("uid");
				name = data.get("name");

				Logger.e("WEI_XIN_LOGIN");
				Map<String,String> parameters = NetManager.getParameters("/loginAndRegister/weixinLogin.do",
						NetManager.METHOD.POST);
				parameters.put("wechatCode",userid);
				parameters.put("wechatName",name);
				requestShowDialog(parameters);
			}

		}

		/**
		 * @desc 授权失败的回调
		 * @param platform 平台名称
		 * @param action 行为序号，开发者用不上
		 * @param t 错误原因
		 */
		@Override
		public void onError(SHARE_MEDIA platform, int action, Throwable t) {
			ToastWidget.getInstance().success("微信授权失败");
		}

		/**
		 * @desc 授权取消的回调
		 * @param platform 平台名称
		 * @param action 行为序号，开发者用不上
		 */
		@Override
		public void onCancel(SHARE_MEDIA platform, int action) {
			ToastWidget.getInstance().success("微信授权取消");
		}
	};

	@Override
	public void onUserInfoRefresh() {
		// Only the authentication text is refreshed here; the name label and the WeChat row are
		// left as they are.
		rowName.setText(getResources().getText(
				User.isAuthen()?R.string.act_tips_authen:R.string.act_tips_authen_not));
	}

	@Override
	public void onDestroyView() {
		// Unregisters before super, so no refresh callback reaches this fragment while its views
		// are torn down.
		UserRefreshManager.getInstance().removeUsrRefresh(this);
		super.onDestroyView();
	}
}
