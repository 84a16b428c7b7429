/*
 * Shows a centered single-choice list of two invoice options, reusing the dialog_express_choose
 * layout with an invoice title. Each tap on a row reports its index and text to the Callback, and
 * choosing does not close the dialog; only the close icon does. setChoiceInit can pre-check one
 * row, and -1 means none.
 */
package com.allario.zijinqianbao.userinterface.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.allario.zijinqianbao.R;
import com.callerix.library.base.framework.BaseListAdapter;
import com.callerix.library.utils.PhoneUtils;
import com.callerix.library.utils.ViewHolderUtil;
import com.callerix.library.views.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：发票选择
 */
public class InvoiceChooseDialog extends Dialog {
    private ListViewForScrollView mListView;
    private List<String> mList;
    private Callback mChooseBack;

    public InvoiceChooseDialog(@NonNull Context context, Callback callback) {
        this(context, R.style.netLoadingDialog, callback);
    }

    public InvoiceChooseDialog(@NonNull Context context, int themeResId, Callback callback) {
        super(context, themeResId);
        setContentView(R.layout.dialog_express_choose);
        mListView = (ListViewForScrollView) findViewById(R.id.listview);
        ((TextView) findViewById(R.id.tvTitle)).setText("请选择发票类型");
        // The insertion order fixes the indices reported to the callback: 0 for no invoice and 1
        // for a paper invoice.
        mList = new ArrayList<>();
        mList.add("不需要发票");
        mList.add("纸质发票");
        mChooseBack = callback;

        // init needs mList and mChooseBack, so it runs after both are assigned.
        init();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is the screen width minus 60dp, and the window is centered vertically.
        lp.width = PhoneUtils.getScreenWidth(context) - PhoneUtils.dpToPx(context, 60);
        window.setGravity(Gravity.CENTER_VERTICAL);
    }

    private void init() {
        // Single choice mode lets the list draw the check mark on the CheckedTextView rows and
        // keep at most one row checked.
        mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mListView.setAdapter(new BaseListAdapter<String>(getContext(), mList, android.R.layout.simple_list_item_single_choice) {

            @Override
            protected void convertView(int position, View view, String name) {
                // The platform single-choice row's text1 is a CheckedTextView. It is restyled on
                // every bind with the app's check drawable, text colour and 15sp size.
                CheckedTextView textView = ViewHolderUtil.get(view, android.R.id.text1);
                textView.setCheckMarkDrawable(R.drawable.sel_mall_check);
                textView.setTextColor(getContext().getResources().getColor(R.color.txt_main));
                // The padding values are raw pixels, not dp, so the row spacing varies with screen
                // density.
                textView.setPadding(50, 40, 50, 40);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                textView.setText(name);
                ListView.LayoutParams param = (AbsListView.LayoutParams) textView.getLayoutParams();
                param.height = AbsListView.LayoutParams.WRAP_CONTENT;
                textView.setLayoutParams(param);
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A null callback is allowed; taps then only move the check mark.
                if (mChooseBack != null) {
                    mChooseBack.choose(position, mList.get(position));
                }
            }
        });

        findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isShowing test skips dismiss when the dialog is already hidden.
                if (isShowing()) {
                    dismiss();
                }
            }
        });
    }

    public void setChoiceInit(int choicePos) {
        // -1 is skipped, and any other value is passed to setItemChecked without a range check
        // against the two rows.
        if (choicePos != -1) {
            mListView.setItemChecked(choicePos, true);
        }
    }

    /**
     * Receives the tapped row's position and its label text.
     */
    public interface Callback {
        void choose(int index, String value);
    }
}
