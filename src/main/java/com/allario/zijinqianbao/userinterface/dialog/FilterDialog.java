/*
 * Builds a bottom-anchored filter sheet with three grids: style, material and an optional theme
 * grid. Each grid is backed by an adapter whose changeState records the tapped position. The three
 * lists given to the constructor are kept as fields and read again when confirm is pressed, so
 * their order must match the adapters' positions. Confirm turns each selected position into an id
 * string, or an empty string when nothing is chosen. It packs those strings into a Bundle under
 * fixed keys, opens MallRentFragment with it and dismisses the sheet.
 */
package com.allario.zijinqianbao.userinterface.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.adapter.ProductMaterialAdapter;
import com.allario.zijinqianbao.adapter.ProductStyleAdapter;
import com.allario.zijinqianbao.adapter.ProductThemeAdapter;
import com.allario.zijinqianbao.entity.FilterEntity;
import com.allario.zijinqianbao.entity.ProductStyle;
import com.allario.zijinqianbao.entity.ProductThemeEntity;
import com.allario.zijinqianbao.userinterface.fragment.mall.BaseTransStatusFragment;
import com.allario.zijinqianbao.userinterface.fragment.mall.MallRentFragment;
import com.callerix.library.utils.PhoneUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：过滤
 */
public class FilterDialog extends Dialog {

    /**
     * Stays null when the theme list is empty, because the adapter is only created in the else
     * branch below; the confirm handler tests for null before reading a theme selection.
     */
    private ProductThemeAdapter mThemeAdapter = null;
    private final ProductStyleAdapter mStyleAdapter;
    private final ProductMaterialAdapter mMaterialAdapter;

    /**
     * These empty defaults are replaced by the constructor's arguments, so the arguments must not
     * be null: the theme list is sized straight away and the other two go into adapters.
     */
    private List<ProductStyle> mProductStyle = new ArrayList<>();
    private List<FilterEntity> mProductTexture = new ArrayList<>();
    private List<ProductThemeEntity> mProducTheme = new ArrayList<>();

    public FilterDialog(@NonNull final Context context, @StyleRes int themeResId,
                        List<ProductStyle> productStyle,
                        List<FilterEntity> productTexture,
                        List<ProductThemeEntity> procuctTheme) {
        super(context, themeResId);
        // The layout must be set before the findViewById calls below, which only search this
        // inflated content.
        setContentView(R.layout.dialog_filter);
        Window window = getWindow();
        window.setWindowAnimations(R.style.AnimBottom); //添加动画
        final WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = PhoneUtils.getScreenWidth(context); //设置宽度
        window.setGravity(Gravity.BOTTOM);

        mProductStyle = productStyle;
        mProductTexture = productTexture;
        mProducTheme = procuctTheme;


        GridView mGdStyle = (GridView) findViewById(R.id.gd_style);
        GridView mGdMaterial = (GridView) findViewById(R.id.gd_material);
        GridView mGdTheme = (GridView) findViewById(R.id.gd_theme);

        TextView tvTheme = (TextView) findViewById(R.id.tv_theme);
        // An empty theme list removes both the grid and its heading with GONE, so they take no
        // space, and leaves mThemeAdapter null.
        if (mProducTheme.size() == 0) {
            mGdTheme.setVisibility(View.GONE);
            tvTheme.setVisibility(View.GONE);
        } else {
            // The assignment inside setAdapter stores the adapter in the field that both the click
            // listener and the confirm handler read later.
            mGdTheme.setAdapter(mThemeAdapter = new ProductThemeAdapter(context, mProducTheme));
            mGdTheme.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The adapter keeps the chosen position itself; how a repeated tap on the same
                    // cell is treated is decided there.
                    mThemeAdapter.changeState(position);
                }
            });
        }
        mStyleAdapter = new ProductStyleAdapter(context, mProductStyle);
        mGdStyle.setAdapter(mStyleAdapter);
        mGdStyle.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same pattern as the theme grid: the dialog keeps no selection of its own and
                // asks each adapter at confirm time.
                mStyleAdapter.changeState(position);
            }
        });

        mMaterialAdapter = new ProductMaterialAdapter(context, mProductTexture);
        mGdMaterial.setAdapter(mMaterialAdapter);
        mGdMaterial.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mMaterialAdapter.changeState(position);
            }
        });

        // 确认
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // getSelectorPosition yields an Integer, and null means no choice, giving "".
                // Otherwise the position indexes mProductStyle, so a selection of 2 sends element
                // 2's style id. toString is applied to the result of either branch, so the id ends
                // up as a string whatever its type.
                bundle.putString("tproductstyleid", (mStyleAdapter.getSelectorPosition() == null ? "" : mProductStyle.get(mStyleAdapter.getSelectorPosition())
                        .getTproductstyleId()).toString());
                bundle.putString("tproducttextureid", (mMaterialAdapter.getSelectorPosition() == null ? "" : mProductTexture.get(mMaterialAdapter.getSelectorPosition())
                        .getTproducttextureId()).toString());
                // The theme value needs the extra null test on the adapter because no adapter
                // exists when the theme list was empty; in that case "" is sent.
                bundle.putString("topicId", (mThemeAdapter == null || mThemeAdapter.getSelectorPosition() == null ? "" : mProducTheme.get(mThemeAdapter.getSelectorPosition())
                        .getTopicId()).toString());
                // The bundle keys are what the opened MallRentFragment receives; the sheet is
                // dismissed only after the jump has been requested.
                BaseTransStatusFragment.jumpMallBaseFragment(context, bundle, MallRentFragment.class);
                dismiss();
            }
        });
    }

    /**
     * Shortcut that applies the netLoadingDialog style.
     */
    public FilterDialog(@NonNull Context context, List<ProductStyle> procuctstyle,
                        List<FilterEntity> productTexture,
                        List<ProductThemeEntity> procuctTheme) {
        this(context, R.style.netLoadingDialog,
                procuctstyle, productTexture,
                procuctTheme);
    }
}
