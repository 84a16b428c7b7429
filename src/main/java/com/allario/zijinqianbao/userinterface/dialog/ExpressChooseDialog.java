/*
 * A single-choice list dialog of strings. Tapping a row reports its position through Callback and
 * leaves the dialog open. Only the close image dismisses it, because back and outside touches are
 * turned off. setChoiceInit pre-checks a row before showing, and -1 means no row is checked.
 */
package com.allario.zijinqianbao.userinterface.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckedTextView;

import com.allario.zijinqianbao.R;
import com.callerix.library.base.framework.BaseListAdapter;
import com.callerix.library.utils.PhoneUtils;
import com.callerix.library.utils.ViewHolderUtil;
import com.callerix.library.views.ListViewForScrollView;

import java.util.List;

public class ExpressChooseDialog extends Dialog {
    private ListViewForScrollView mListView;
    private List<String> mList;
    private Callback mChooseBack;

    public ExpressChooseDialog(@NonNull Context context, List<String> list, Callback callback) {
        this(context, R.style.netLoadingDialog, list, callback);
    }

    /**
     * This constructor uses the themeResId it is given; the shorter one passes netLoadingDialog.
     */
    public ExpressChooseDialog(@NonNull Context context, int themeResId, List<String> list, Callback callback) {
        super(context, themeResId);
        setContentView(R.layout.dialog_express_choose);
        mListView = (ListViewForScrollView) findViewById(R.id.listview);
        mList = list;
        mChooseBack = callback;
        // init reads mListView and mList, so both are assigned first.
        init();
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = PhoneUtils.getScreenWidth(context) - PhoneUtils.dpToPx(context, 60);
        window.setGravity(Gravity.CENTER_VERTICAL);
    }

    private void init() {
        // Single-choice mode lets the list keep exactly one checked row, which drives the check
        // mark on each CheckedTextView.
        mListView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        mListView.setAdapter(new BaseListAdapter<String>(getContext(), mList, android.R.layout.simple_list_item_single_choice) {

            @Override
            protected void convertView(int position, View item, String type) {
                CheckedTextView tv = ViewHolderUtil.get(item, android.R.id.text1);
                tv.setCheckMarkDrawable(R.drawable.sel_mall_check);
                tv.setTextColor(getContext().getResources().getColor(R.color.txt_main));
                // Padding is in raw pixels, not dp, while the text size is in sp.
                tv.setPadding(50, 30, 50, 30);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                tv.setText(type);
                // item高度随内容自适应
                AbsListView.LayoutParams param = (AbsListView.LayoutParams) tv.getLayoutParams();
                param.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                tv.setLayoutParams(param);
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A null callback is allowed; the tapped row is still checked by the list.
                if (mChooseBack != null) {
                    mChooseBack.choose(position);
                }
            }
        });

        findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    dismiss();
                }
            }
        });
    }

    /**
     * 初始化选中的item
     */
    public void setChoiceInit(int choicePos) {
        // Any value other than -1 goes straight to the list, so it must be a valid index into the
        // constructor's list.
        if (choicePos != -1) {
            mListView.setItemChecked(choicePos, true);
        }
    }


    public interface Callback {
        /**
         * position is the index into the list passed to the constructor.
         */
        void choose(int position);

    }

}
