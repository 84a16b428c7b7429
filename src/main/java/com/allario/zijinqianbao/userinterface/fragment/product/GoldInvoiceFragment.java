/*
 * Edits the invoice settings for a purchase and returns them to the calling activity.
 * initViewOrData restores a passed-in InvoiceEntity into the views, then installs listeners that
 * keep mInvoiceEntity's isMakeInvoice and invoiceType in step with the checkbox and radio group.
 * click either validates the input and finishes with the result, or opens an address picker whose
 * answer arrives in onActivityResult as receiverAddr. Text fields are copied into the entity only
 * on confirm, while the flag, type and address are written as they change.
 */
package com.allario.zijinqianbao.userinterface.fragment.product;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.AddressEntity;
import com.allario.zijinqianbao.entity.InvoiceEntity;
import com.allario.zijinqianbao.utils.StringUtil;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.utils.StringUtils;

/**
 * Lets the user choose whether an invoice is wanted and fill in its details. The result goes back
 * to the caller as an InvoiceEntity under "invoiceEntity", with RESULT_OK.
 */
public class GoldInvoiceFragment extends HP_Fragment {


	@Bind(R.id.checkBox)
	CheckBox checkBox;
	@Bind(R.id.radioGroup)
	RadioGroup radioGroup;
	@Bind(R.id.tvChooseAddr)
	TextView tvChooseAddr;
	@Bind(R.id.tvUser)
	TextView tvUser;
	@Bind(R.id.tvAddr)
	TextView tvAddr;
	@Bind(R.id.partAddr)
	RelativeLayout partAddr;
	@Bind(R.id.layoutNormal)
	LinearLayout layoutNormal;
	@Bind(R.id.layoutElc)
	LinearLayout layoutElc;
	@Bind(R.id.edtInvoiceTitle)
	EditText edtInvoiceTitle;
	@Bind(R.id.edtTaxpayerId)
	EditText edtTaxpayerId;
	@Bind(R.id.edtPhone)
	EditText edtPhone;
	@Bind(R.id.edtEmail)
	EditText edtEmail;
	@Bind(R.id.layoutContent)
	LinearLayout layoutContent;
	@Bind(R.id.tvDefault)
	TextView tvDefault;

	/**
	 * Working copy of the settings: taken from the arguments when present, otherwise a new entity,
	 * so it is non-null once initViewOrData returns.
	 */
	private InvoiceEntity mInvoiceEntity;

	@Override
	protected int getContentRes() {
		return R.layout.fragment_gold_invoice;
	}

	@Override
	protected void initViewOrData() {
		super.initViewOrData();
		mTitleBar.setTitleBar(true, R.string.set_invoice);
		Bundle bundle = getArguments();
		if (bundle != null && bundle.containsKey("invoiceEntity")) {
			mInvoiceEntity = bundle.getParcelable("invoiceEntity");
			// Views are filled only when the passed entity asks for an invoice; otherwise the
			// layout keeps its defaults, though the entity is still kept.
			if (mInvoiceEntity.isMakeInvoice) {
				checkBox.setChecked(mInvoiceEntity.isMakeInvoice);
				layoutContent.setVisibility(View.VISIBLE);

				// invoiceType 0 selects the electronic option and any other value the normal one.
				// This and setChecked run before the listeners below exist, so neither fires,
				// which is why the visibilities are switched by hand here.
				radioGroup.check(mInvoiceEntity.invoiceType == 0 ? R.id.radioElc : R.id.radioNormal);
				edtInvoiceTitle.setText(mInvoiceEntity.invoiceTitle);
				edtTaxpayerId.setText(mInvoiceEntity.taxpayerId);
				if (mInvoiceEntity.invoiceType == 0) {
					edtPhone.setText(mInvoiceEntity.receiverPhone);
					edtEmail.setText(mInvoiceEntity.receiverEmail);
				} else {
					layoutElc.setVisibility(View.GONE);
					layoutNormal.setVisibility(View.VISIBLE);
					AddressEntity addr = mInvoiceEntity.receiverAddr;
					partAddr.setVisibility(View.VISIBLE);
					tvChooseAddr.setVisibility(View.GONE);
					// Shows the consignee, then mobile, falling back to phone when mobile is
					// empty; e.g. mobile "" and phone "123" gives "name 123".
					tvUser.setText(addr.consignee + " " + (TextUtils.isEmpty(addr.mobile) ? addr.phone : addr.mobile));
					tvAddr.setText(addr.provincename + addr.cityname + addr.detailaddr);
					tvDefault.setVisibility(addr.isdefault == 1 ? View.VISIBLE : View.GONE);
				}
			}
		}
		if (mInvoiceEntity == null) {
			mInvoiceEntity = new InvoiceEntity();
		}

		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// radioElc maps to 0 and any other id to 1, matching the zero/non-zero test used
				// when restoring and confirming.
				mInvoiceEntity.invoiceType = (checkedId == R.id.radioElc ? 0 : 1);
				layoutElc.setVisibility(checkedId == R.id.radioElc ? View.VISIBLE : View.GONE);
				layoutNormal.setVisibility(checkedId == R.id.radioElc ? View.GONE : View.VISIBLE);
			}
		});

		checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				mInvoiceEntity.isMakeInvoice = isChecked;
				layoutContent.setVisibility(isChecked ? View.VISIBLE : View.GONE);
			}
		});
	}

	@OnClick({ R.id.btnCfm, R.id.tvChooseAddr, R.id.partAddr })
	void click(View v) {
		switch (v.getId()) {
			case R.id.btnCfm:
				// With an invoice wanted, the title is required. Type 0 then needs a valid mobile
				// number plus an optional but well-formed email, and any other type needs an
				// address chosen through the picker. Each failed check shows a warning toast and
				// returns without finishing.
				if (mInvoiceEntity == null) return;

				if (mInvoiceEntity.isMakeInvoice) {
					if (TextUtils.isEmpty(edtInvoiceTitle.getText())) {
						ToastWidget.getInstance().warning("请输入发票抬头");
						return;
					}
					// Title and taxpayer id are stored before the type checks, so they stay on the
					// entity even when a later check stops the confirm.
					mInvoiceEntity.invoiceTitle = edtInvoiceTitle.getText().toString();
					mInvoiceEntity.taxpayerId = edtTaxpayerId.getText().toString();

					if (mInvoiceEntity.invoiceType == 0) {
						if (TextUtils.isEmpty(edtPhone.getText())) {
							ToastWidget.getInstance().warning("收票人手机号不能为空");
							return;
						}
						if (!StringUtils.isMobileNO(edtPhone.getText().toString())) {
							ToastWidget.getInstance().warning("收票人手机号不合法");
							return;
						}
						if (!TextUtils.isEmpty(edtEmail.getText()) && !StringUtil.isEmail(edtEmail.getText().toString())) {
							ToastWidget.getInstance().warning("收票人邮箱格式不正确");
							return;
						}
						mInvoiceEntity.receiverPhone = edtPhone.getText().toString();
						mInvoiceEntity.receiverEmail = edtEmail.getText().toString();
					} else {
						if (mInvoiceEntity.receiverAddr == null){
							ToastWidget.getInstance().warning("请选择收票人地址");
							return;
						}
					}
				}else{
					// With no invoice wanted, a fresh entity replaces the working copy, so a type,
					// title or address chosen earlier is not returned.
					mInvoiceEntity = new InvoiceEntity();
				}
				Intent data = new Intent();
				data.putExtra("invoiceEntity", mInvoiceEntity);
				mActivity.setResult(Activity.RESULT_OK, data);
				mActivity.finish();
				break;

			case R.id.partAddr:
			case R.id.tvChooseAddr:

				// Opens InvoiceAddressFragment for a result with this fragment as the receiver;
				// the chosen address comes back through onActivityResult.
				CommonActivity.start4Result(mActivity, this, InvoiceAddressFragment.class, enableEventBus());

				break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK is applied. The address is read from the "addressEntity" extra and
		// shown the same way as in initViewOrData.
		if (resultCode == Activity.RESULT_OK) {
			mInvoiceEntity.receiverAddr = data.getParcelableExtra("addressEntity");

			AddressEntity addr = mInvoiceEntity.receiverAddr;
			partAddr.setVisibility(View.VISIBLE);
			tvChooseAddr.setVisibility(View.GONE);
			tvUser.setText(addr.consignee + " " + (TextUtils.isEmpty(addr.mobile) ? addr.phone : addr.mobile));
			tvAddr.setText(addr.provincename + addr.cityname + addr.detailaddr);
			tvDefault.setVisibility(addr.isdefault == 1 ? View.VISIBLE : View.GONE);


		}
	}
}
