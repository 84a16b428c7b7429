/*
 * Shows one of six fixed withdrawal images chosen by position. getInstance stores pos in a
 * no-title argument bundle. initViewOrData finds imgRes and sets the drawable at that index.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.os.Bundle;
import android.widget.ImageView;

import com.allario.zijinqianbao.R;
import com.callerix.library.base.framework.HP_Fragment;

public class WithdrawGoldImgFragment extends HP_Fragment {

    ImageView imgRes;

    /**
     * Valid positions are 0 to 5; pos 6 or a negative value throws ArrayIndexOutOfBoundsException
     * when the view is set up.
     */
    private final int[] IMAGES = {
            R.drawable.bg_withdrawal_gold_one, R.drawable.bg_withdrawal_gold_two,
            R.drawable.bg_withdrawal_gold_three, R.drawable.bg_withdrawal_gold_four,
            R.drawable.bg_withdrawal_gold_five, R.drawable.bg_withdrawal_gold_six};

    public static WithdrawGoldImgFragment getInstance(int pos) {
        WithdrawGoldImgFragment fragment = new WithdrawGoldImgFragment();
        Bundle bundle = configNoTitle();
        bundle.putInt("pos", pos);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentRes() {
        return R.layout.fragment_withdraw_gold_img;
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        imgRes = (ImageView) mContentView.findViewById(R.id.imgRes);
        Bundle bundle = getArguments();
        // Without a pos argument, the image view keeps whatever source the layout gives it.
        if (bundle != null && bundle.containsKey("pos")) {
            imgRes.setImageResource(IMAGES[bundle.getInt("pos")]);
        }
    }
}
