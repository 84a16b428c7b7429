package com.allario.zijinqianbao.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.callerix.library.utils.PhoneUtils;

import java.io.File;
import java.io.FileOutputStream;

public class ViewUtils {

    /** 输入框内容，去掉首尾空格 */
    public static String getEditText(EditText editText) {
        return editText.getText().toString().trim();
    }

    public static boolean isEditEmpty(EditText editText) {
        return TextUtils.isEmpty(getEditText(editText));
    }

    /** 登录/交易密码：6-20位非空白字符 */
    public static boolean isMatchPwd(EditText editText) {
        return StringUtil.isMatchPassword(getEditText(editText));
    }

    /**
     * Sizes a grid item heightDp tall, or as tall as its column is wide when square (the grid's
     * width less paddingDp on each side and spacingDp between columns, split by columns).
     */
    public static void setGridViewItemWith(View convertView, ViewGroup parent, int heightDp, int spacingDp,
                                           int paddingDp, boolean square) {
        int height = PhoneUtils.dp2Px(heightDp);
        if (square) {
            int columns = parent instanceof GridView ? Math.max(1, ((GridView) parent).getNumColumns()) : 1;
            height = (parent.getWidth() - PhoneUtils.dp2Px(paddingDp) * 2 - PhoneUtils.dp2Px(spacingDp) * (columns - 1)) / columns;
        }
        convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }

    /** ListView放在ScrollView里时，按全部item的高度设置ListView高度 */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) return;
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(0, 0);
            height += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = height + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }

    /**
     * Saves the bitmap as PNG into the app's cache folder on the SD card (…/zjqb/cache_dir/) and
     * returns its path, or "" when it could not be written.
     */
    public static String saveBitmap(Context context, Bitmap bitmap, String fileName) {
        File dir = new File(PhoneUtils.getSDCardPath() + "/zjqb/cache_dir/");
        dir.mkdirs();
        File file = new File(dir, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            return "";
        }
    }
}
