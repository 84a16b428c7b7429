package com.allario.zijinqianbao.userinterface.activity;

import com.callerix.library.base.framework.CommonActivity;

/**
 * 本应用承载 Fragment 页面的 Activity: BaseActivity.start(context, fragment, args) 同 CommonActivity.start
 */
public class BaseActivity extends CommonActivity {
}
