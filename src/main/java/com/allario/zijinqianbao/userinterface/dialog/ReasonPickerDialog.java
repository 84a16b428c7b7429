/*
 * Bottom-anchored, full-width picker with a single wheel of five fixed reason strings. The chosen
 * row index goes to a PickerListener on confirm. The constructor fills the reason list before
 * initView binds it to the wheel adapter. Confirm notifies the listener and then dismisses, while
 * cancel only dismisses.
 */
package com.allario.zijinqianbao.userinterface.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.allario.zijinqianbao.R;
import com.callerix.library.utils.PhoneUtils;
import com.callerix.library.views.wheel.WheelView;
import com.callerix.library.views.wheel.adapter.ListWheelAdapter;

import java.util.ArrayList;
import java.util.List;

public class ReasonPickerDialog extends Dialog implements View.OnClickListener
{
    private boolean scrolling;
    private Context mCtx;
    List<String> mReasonArr;

    WheelView mReasonWheel;

    private PickerListener _lis;

    public ReasonPickerDialog(Context context)
    {
        super(context, R.style.netLoadingDialog);
        setContentView(R.layout.dialog_reason_picker);
        mCtx = context;
        // The order in which reasons are added defines the indices given to the listener: 0 is the
        // first entry and 4 is the last.
        mReasonArr = new ArrayList<>();
        mReasonArr.add("我不想买了");
        mReasonArr.add("信息填写错误，重新拍");
        mReasonArr.add("卖家缺货");
        mReasonArr.add("同城见面交易");
        mReasonArr.add("其他原因");
        // initView must run after mReasonArr is filled, because the adapter is built from the list
        // right away.
        initView();

        Window window = getWindow();
        window.setWindowAnimations(R.style.AnimBottom);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = PhoneUtils.getScreenWidth(context);
        window.setGravity(Gravity.BOTTOM);
    }

    void initView()
    {
        findViewById(R.id.tvCancel).setOnClickListener(this);
        findViewById(R.id.tvCfm).setOnClickListener(this);

        mReasonWheel = (WheelView) findViewById(R.id.reasonWheel);

        mReasonWheel.setViewAdapter(new PickerAdapter(mCtx, mReasonArr));
        mReasonWheel.setWheelBackground(R.drawable.button_bg_white);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            // Falls through to the cancel case, so a confirm dismisses the dialog after notifying
            // the listener.
            case R.id.tvCfm:
                if (_lis != null)
                {
                    _lis.onPickerSelected(mReasonWheel.getCurrentItem());
                }
            case R.id.tvCancel:
                dismiss();
                break;
        }
    }

    public void setPickerListener(PickerListener lis)
    {
        _lis = lis;
    }

    /**
     * position is the wheel row index into the fixed reason list, from 0 to 4.
     */
    public interface PickerListener
    {
        void onPickerSelected(int position);
    }

    /**
     * Draws each reason as centered single-line text at 14sp in the minor text color, with 10dp of
     * padding above and below.
     */
    private class PickerAdapter extends ListWheelAdapter<String>
    {
        private final int paddingDimens;

        public PickerAdapter(Context context, List<String> list)
        {
            super(context, list);
            paddingDimens = context.getResources().getDimensionPixelOffset(R.dimen.dp_10);
            setTextSize(context.getResources().getDimensionPixelOffset(R.dimen.sp_14));
            setTextColor(context.getResources().getColor(R.color.txt_minor));
        }

        @Override
        protected void configureTextView(TextView view)
        {
            view.setGravity(Gravity.CENTER);
            view.setLines(1);
            view.setPadding(0, paddingDimens, 0, paddingDimens);
        }
    }
}
