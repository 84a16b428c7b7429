/*
 * Shows a product description as HTML in a WebView. The "desc" argument is loaded at init when it
 * is non-empty. On first becoming visible, if the parent fragment implements IProductDesc and its
 * getDesc is empty, a prompt to choose a term is shown instead. Later ProductDescEvent posts
 * replace the content, but only when the event's isSteady flag equals this fragment's
 * isSteadyDesc.
 */
package com.allario.zijinqianbao.userinterface.fragment.product;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.Bind;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.events.ProductDescEvent;
import com.allario.zijinqianbao.userinterface.fragment.product.inter.IProductDesc;
import com.allario.zijinqianbao.utils.StringUtil;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.utils.WebViewUtils;

public class ProductDescriptionFragment extends HP_Fragment {
    @Bind(R.id.webview)
    WebView webview;

    public static ProductDescriptionFragment getInstance(String desc, boolean isSteadyDesc) {
        ProductDescriptionFragment fragment = new ProductDescriptionFragment();
        Bundle bundle = enableEventBus(configNoTitle());
        bundle.putString("desc", desc);
        bundle.putBoolean("isSteadyDesc", isSteadyDesc);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentRes() {
        return R.layout.fragment_product_desc;
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();

        // Color 0 is fully transparent, so the page shows the fragment's background.
        webview.setBackgroundColor(0);
        WebSettings settings = webview.getSettings();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setSupportZoom(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Page text renders at 85 percent of normal size.
        settings.setTextZoom(85);


        // Read here, this flag decides which ProductDescEvent posts this instance accepts; a
        // missing argument means false.
        isSteadyDesc = getArguments().getBoolean("isSteadyDesc", false);
        String htmlParam = StringUtil.replaceHtml(getArguments().getString("desc"));
        if (!TextUtils.isEmpty(htmlParam))
            WebViewUtils.loadHtml(webview, htmlParam);

    }

    /**
     * Set on the first visible call so the placeholder check runs at most once.
     */
    private boolean hasInit;
    private boolean isSteadyDesc;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!hasInit && isVisibleToUser) {
            hasInit = true;
            if (getParentFragment() instanceof IProductDesc) {
                String htmlParam = ((IProductDesc) getParentFragment()).getDesc();
                // A non-empty description from the parent is not loaded here; only the empty case
                // shows the prompt.
                if (TextUtils.isEmpty(htmlParam)) {
                    htmlParam = "请先选择预定期限";
                    WebViewUtils.loadHtml(webview, htmlParam);
                }
            }
        }
    }

    public void onEventMainThread(ProductDescEvent event) {
        if (event.isSteady == isSteadyDesc)
            WebViewUtils.loadHtml(webview, StringUtil.replaceHtml(event.desc));
    }
}
