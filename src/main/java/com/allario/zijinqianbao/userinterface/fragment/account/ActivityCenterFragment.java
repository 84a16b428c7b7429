/*
 * Shows the activity-centre list. getRequestParams names a GET endpoint, and the base list
 * fragment fills mData. bindsView sizes each banner to the screen width minus 20dp at a 2:1 ratio,
 * loads it with rounded corners and shows the date range. onItemClick opens the item's link
 * together with its share data. Links that are both HTTP and the app's own get the stored token, a
 * device id and isApp=1 appended, and other links open unchanged.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.MallNewsEntity;
import com.allario.zijinqianbao.entity.ShareEntity;
import com.allario.zijinqianbao.utils.FlexibleRoundedBitmapDisplayer;
import com.allario.zijinqianbao.utils.JumpUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.orhanobut.logger.Logger;
import com.callerix.library.base.framework.HP_ListFragment;
import com.callerix.library.manager.ImageManager;
import com.callerix.library.manager.NetManager;
import com.callerix.library.manager.SharedPreferenceManager;
import com.callerix.library.utils.DateFormatUtils;
import com.callerix.library.utils.PhoneUtils;
import com.callerix.library.utils.ViewHolderUtil;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class ActivityCenterFragment extends HP_ListFragment<MallNewsEntity> {

    @Override
    public int getItemResource() {
        return R.layout.item_activity_center;
    }

    @Override
    protected void initViewOrData() {
        // super runs first so the base list setup is in place before the title is set.
        super.initViewOrData();
        mTitleBar.setTitleBar(true, "活动中心");

    }

    @Override
    public Map<String, String> getRequestParams() {
        // The path is requested with GET, and the parameters carry nothing beyond what NetManager
        // builds.
        return NetManager.getParameters("/shop/activityCenter.do", NetManager.METHOD.GET);
    }

    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        // super keeps the base list handling, and the log line only adds output.
        super.onNetSuccess(requestCall, response);
        Logger.e(response.toString());
    }

    @Override
    public void onNetFailed(Call call, Exception e) {
        // super still runs the base failure handling before the message is logged.
        super.onNetFailed(call, e);
        Logger.e(e.getMessage());
    }

    @Override
    protected void initListView(ListView lv) {
        super.initListView(lv);
        // Zero divider height removes the default line between banner rows.
        lv.setDividerHeight(0);
    }

    @Override
    public void bindsView(int position, View view, MallNewsEntity itemEntity) {
        super.bindsView(position, view, itemEntity);
        ImageView imgView = ViewHolderUtil.get(view, R.id.imgBg);
        ViewGroup.LayoutParams layoutParams = imgView.getLayoutParams();
        // The banner fills the screen width less 20dp. On a 1080px screen where 20dp is 60px the
        // width is 1020, and the height is half of that, 510.
        layoutParams.width = PhoneUtils.getScreenWidth(mActivity) - PhoneUtils.dpToPx(mActivity, 20);
        layoutParams.height = layoutParams.width / 2;
        imgView.setLayoutParams(layoutParams);

        TextView tvTitle = ViewHolderUtil.get(view, R.id.tv_activity_title);
        TextView tvTime = ViewHolderUtil.get(view, R.id.tv_activity_time);

        // A null or empty URL falls through to icon_default via showImageForEmptyUri.
        String url = itemEntity.getBannerUrl();
        // The options are rebuilt on every bind. Both the memory and disk caches are on, so
        // rebinding the same banner can reuse the loaded image.
        ImageManager.getInstance().displayImage(url, imgView, new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.icon_default) //设置图片在下载期间显示的图片
                .showImageForEmptyUri(R.drawable.icon_default)//设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.icon_default)  //设置图片加载/解码过程中错误时候显示的图片
                .cacheInMemory(true)//设置下载的图片是否缓存在内存中
                .cacheOnDisc(true)//设置下载的图片是否缓存在SD卡中
                .considerExifParams(true) //是否考虑JPEG图像EXIF参数（旋转，翻转）
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)//设置图片以如何的编码方式显示
                .displayer(new FlexibleRoundedBitmapDisplayer(PhoneUtils.dpToPx(mActivity, 10), 3))
                .build());


//判断相关信息是否为空
        tvTitle.setText(itemEntity.getName());
        // Logs the end date converted to milliseconds, and the result is not used elsewhere.
        Logger.e("" + DateFormatUtils.string2Millis(itemEntity.getEndDate()));

        // Visibility is reset first because a reused row may have been hidden by the last branch.
        tvTime.setVisibility(View.VISIBLE);
        // There are four cases. Both dates give "start 至 end", only a start gives "start 开始", only
        // an end gives "end 结束", and neither hides the line. A start of A with an empty end shows
        // "A 开始".
        if (!itemEntity.getStartDate().equals("") && !itemEntity.getEndDate().equals("")) {
            tvTime.setText(itemEntity.getStartDate() + " 至 " + itemEntity.getEndDate());
        } else if (!itemEntity.getStartDate().equals("") && itemEntity.getEndDate().equals("")) {
            tvTime.setText(itemEntity.getStartDate() + " 开始");
        } else if (itemEntity.getStartDate().equals("") && !itemEntity.getEndDate().equals("")) {
            tvTime.setText(itemEntity.getEndDate() + " 结束");
        } else {
            tvTime.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // position indexes mData directly, and the same item supplies the link, the title and
        // every share field.
        String linkUrl = mData.get(position).getLinkUrl();
        //分享内容
        ShareEntity shareEntity = new ShareEntity();
        Logger.e(mData.get(position).getWxShareTitle() + "****" + mData.get(position).getWxShareDesc());
        shareEntity.setTitle(mData.get(position).getWxShareTitle());
        shareEntity.setImg(mData.get(position).getWxShareImgUrl());
        shareEntity.setUrl(mData.get(position).getWxShareUrl());
        shareEntity.setDesc(mData.get(position).getWxShareDesc());
        // The token is added only when the link is both an HTTP URL and one NetManager recognises
        // as the app's own.
        if (JumpUtils.isHttpUrl(linkUrl) && NetManager.isOwnUrl(linkUrl)) {
            // The separator depends on the existing query. A link like page?id=1 gets "&token=…",
            // while page gets "?token=…".
            if (linkUrl.contains("?")) {
                JumpUtils.jumpUrl(linkUrl + "&token=" + SharedPreferenceManager.getString(mActivity, "token") + "&imei=" + PhoneUtils.getUniqueDeviceId() + "&isApp=1", mData.get(position).getName(), mActivity, shareEntity);
            } else
                JumpUtils.jumpUrl(linkUrl + "?token=" + SharedPreferenceManager.getString(mActivity, "token") + "&imei=" + PhoneUtils.getUniqueDeviceId() + "&isApp=1", mData.get(position).getName(), mActivity, shareEntity);
        } else {
            // Any other link opens exactly as given, with no token or device id added.
            JumpUtils.jumpUrl(linkUrl, mData.get(position).getName(), mActivity, shareEntity);
        }
    }
}
