/*
 * Gesture-unlock screen. On start it reads the name stored under last_user_name and loads that
 * user's pattern from LockPatternDao. If no pattern is stored, it moves on at once and finishes:
 * to CreateLockPatternFragment in modify mode, otherwise to MainActivity. If a pattern is stored,
 * the parsed pattern becomes LockPatternGroup's answer. A match continues the same way, a miss
 * shows the tries left, and going past the limit logs out, deletes the pattern and opens login.
 * The user-name login link does the same logout and cleanup after the user confirms a dialog.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.app.Dialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.database.LockPatternDao;
import com.allario.zijinqianbao.entity.User;
import com.allario.zijinqianbao.entity.UserLockPattern;
import com.allario.zijinqianbao.userinterface.activity.MainActivity;
import com.allario.zijinqianbao.userinterface.fragment.user.LoginFragment;
import com.allario.zijinqianbao.userinterface.widget.lockpatternview.LockPatternGroup;
import com.orhanobut.logger.Logger;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.manager.SharedPreferenceManager;
import com.callerix.library.manager.SweetAlertDialog;
import com.callerix.library.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

public class UnLockPatternFragment extends HP_Fragment {

    public static final String FLAG_MODIFY = "is_modify";

    @Bind(R.id.lockPatternGroup)
    LockPatternGroup lockPatternGroup;
    @Bind(R.id.tvLabel)
    TextView tvLabel;
    @Bind(R.id.tvUserLogin)
    TextView tvUserLogin;

    private String loginName;
    private UserLockPattern userLockPattern;
    private boolean flag_modify;


    @Override
    protected int getContentRes() {
        return R.layout.fragment_unlock_lockpattern;
    }

    @Override
    protected void initViewOrData() {
        setTitle(false, "解锁手势密码");

        LockPatternDao.logUserPatternList();
        // Modify mode is on only when the arguments exist, contain FLAG_MODIFY and hold true for
        // it; a missing bundle or key means off.
        flag_modify = getArguments() != null && getArguments().containsKey(FLAG_MODIFY) && getArguments().getBoolean(FLAG_MODIFY);
        // The user-name login link is shown only outside modify mode.
        tvUserLogin.setVisibility(flag_modify ? View.GONE : View.VISIBLE);

        loginName = SharedPreferenceManager.getString(mActivity, "last_user_name");
        // With an empty or missing name no lookup happens, so userLockPattern stays null and the
        // no-pattern branch below runs.
        if (!TextUtils.isEmpty(loginName)) userLockPattern = LockPatternDao.queryUserLockPattern(loginName);
        if (userLockPattern == null) {//没有设置手势密码
            if (flag_modify) CommonActivity.start(mActivity, CreateLockPatternFragment.class);
            else IntentUtils.jumpSingleTask(mActivity, MainActivity.class, null);
            mActivity.finish();
        } else {
            // The stored pattern string is parsed into block ids and set as the answer that each
            // drawn gesture is checked against.
            lockPatternGroup.setAnswer(string2List(userLockPattern.getLock_pattern()));
            lockPatternGroup.setOnGestureLockViewListener(new LockPatternGroup.OnGestureLockViewListener() {
                @Override
                public void onBlockSelected(int cId) {
                }

                @Override
                public void onGestureEvent(boolean matched, int tryTimes) {
                    if (matched) {
                        Log.d("HP_Fragment", "onGestureEvent: 密码绘制成功，正常显示");

                        if (flag_modify) CommonActivity.start(mActivity, CreateLockPatternFragment.class);
                        else IntentUtils.jumpSingleTask(mActivity, MainActivity.class, null);

                        mActivity.finish();
                    } else
                        tvLabel.setText("绘制错误，剩余错误次数" + tryTimes + "次");
                }

                @Override
                public void onUnmatchedExceedBoundary() {
                    Log.d("HP_Fragment", "onUnmatchedExceedBoundary: ");
                    User.logout();

                    // After this deletion, the next start of this screen for the same name finds
                    // no pattern and skips straight past unlocking.
                    LockPatternDao.deleteLockPattern(userLockPattern);

                    // In modify mode MainActivity is brought up first and login opens on top of
                    // it; otherwise only login is started.
                    if (flag_modify) IntentUtils.jumpSingleTask(mActivity, MainActivity.class, null);

                    Logger.e("login");
                    LoginFragment.startLogin(mActivity);
                    mActivity.finish();
                }

                @Override
                public void onAnswerSetting(List<Integer> answer) {}
            });
        }
    }

    @OnClick(R.id.tvUserLogin)
    void login() {
        SweetAlertDialog.Builder sb = new SweetAlertDialog.Builder(mActivity)
                .setTitle(0).setMessage("用户名登录后,需要重新设置手势密码？").setPositiveButton("确定",
                        new SweetAlertDialog.OnDialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog, int which) {
                                User.logout();
                                // Deletes by loginName rather than by the loaded entity. This
                                // clears the stored pattern for that name before the user is sent
                                // to login.
                                LockPatternDao.deleteByName(loginName);
                                LoginFragment.startLogin(mActivity);
                                mActivity.finish();
                            }
                        });
        sb.show();
    }

    private List<Integer> string2List(String pattern) {
        List<Integer> list = new ArrayList<>();

        // Brackets and spaces are stripped before splitting, so "[1, 4, 7]" becomes "1,4,7" and
        // then the list [1, 4, 7]. An empty string leaves one empty token, and parseInt throws on
        // it.
        String[] arr = pattern.replaceAll(" ", "").replace("[", "").replace("]", "").split(",");

        for (int i = 0; i < arr.length; i++) {
            list.add(Integer.parseInt(arr[i]));
        }

        return list;
    }
}
