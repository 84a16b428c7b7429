/*
 * Bottom-anchored dialog with one wheel of text items. The constructor fills the wheel from the
 * list and pins the window to the screen bottom at full width. The confirm button reports the
 * wheel's current index to the listener set by setPickerListener and then closes. The picker
 * subclasses in this package change only which strings go in.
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

import java.util.List;

/**
 * 底部单滚轮选择框: 从给定文字中选一项 (预约时间等), 确定时回调所选位置
 */
public class AppointTimePickerDialog extends Dialog implements View.OnClickListener {
    private WheelView mWheel;
    private TimePickerListener _lis;

    public AppointTimePickerDialog(Context context, List<String> items) {
        super(context, R.style.netLoadingDialog);
        setContentView(R.layout.dialog_list_picker);
        findViewById(R.id.tvCancel).setOnClickListener(this);
        findViewById(R.id.tvCfm).setOnClickListener(this);
        mWheel = (WheelView) findViewById(R.id.listWheel);
        mWheel.setViewAdapter(new PickerAdapter(context, items));
        mWheel.setWheelBackground(R.drawable.button_bg_white);

        Window window = getWindow();
        window.setWindowAnimations(R.style.AnimBottom);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = PhoneUtils.getScreenWidth(context);
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 确定: 回调所选位置后关闭
            case R.id.tvCfm:
                if (_lis != null) {
                    // The index refers to the list passed to the constructor, so 0 means its first
                    // string. With no listener set, confirm simply closes without a callback.
                    _lis.onPickerSelected(mWheel.getCurrentItem());
                }
            // Also reached after confirm, because the confirm case has no break, so both buttons
            // dismiss the dialog.
            case R.id.tvCancel:
                dismiss();
                break;
        }
    }

    public void setPickerListener(TimePickerListener lis) {
        _lis = lis;
    }

    public interface TimePickerListener {
        void onPickerSelected(int position);
    }

    /**
     * Styles each row as one centred line of small text in the txt_minor colour, padded above and
     * below by the R.dimen.dp_10 offset.
     */
    private static class PickerAdapter extends ListWheelAdapter<String> {
        private final int paddingDimens;

        PickerAdapter(Context context, List<String> list) {
            super(context, list);
            paddingDimens = context.getResources().getDimensionPixelOffset(R.dimen.dp_10);
            setTextSize(context.getResources().getDimensionPixelOffset(R.dimen.sp_14));
            setTextColor(context.getResources().getColor(R.color.txt_minor));
        }

        @Override
        protected void configureTextView(TextView view) {
            view.setGravity(Gravity.CENTER);
            view.setLines(1);
            view.setPadding(0, paddingDimens, 0, paddingDimens);
        }
    }
}
