/*
 * Screen where the logged-in user creates a gesture password by drawing it twice. The first
 * drawing is reported through the answer callback, which asks for a second drawing and shows a
 * redraw link. A matching second drawing is saved under the user's login name, announced with a
 * SecurityEvent, and the screen closes. Each mismatch shows how many tries remain. Running out of
 * tries deletes the stored pattern, logs the user out and sends them to log in again.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.database.LockPatternDao;
import com.allario.zijinqianbao.entity.User;
import com.allario.zijinqianbao.entity.UserLockPattern;
import com.allario.zijinqianbao.events.SecurityEvent;
import com.allario.zijinqianbao.userinterface.activity.MainActivity;
import com.allario.zijinqianbao.userinterface.fragment.user.LoginFragment;
import com.allario.zijinqianbao.userinterface.widget.lockpatternview.LockPatternGroup;
import com.orhanobut.logger.Logger;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.utils.IntentUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 创建手势密码模块
 */
public class CreateLockPatternFragment extends HP_Fragment {
    @Bind(R.id.lockPatternGroup)
    LockPatternGroup lockPatternGroup;
    @Bind(R.id.tvLabel)
    TextView tvLabel;
    @Bind(R.id.tvReDraw)
    TextView tvReDraw;

    @Override
    protected int getContentRes() {
        return R.layout.fragment_create_lockpattern;
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        setTitle(false, "创建手势密码");
        lockPatternGroup.setOnGestureLockViewListener(new LockPatternGroup.OnGestureLockViewListener() {
            @Override
            public void onBlockSelected(int cId) {

            }

            @Override
            public void onGestureEvent(boolean matched, int tryTimes) {
                if (matched) {
                    UserLockPattern userLockPattern = new UserLockPattern();
                    // Stores the pattern as its toString form, keyed by the user's login name.
                    userLockPattern.setLock_pattern(lockPatternGroup.getAnswerPattern().toString());
                    userLockPattern.setUser_name(User.getUser().loginname);
                    LockPatternDao.insertLockPattern(userLockPattern);
                    Log.d("HP_Fragment", "onGestureEvent: 密码设置成功");
                    ToastWidget.getInstance().success("手势密码设置成功");
                    //表示密码已创建好，更新页面登录元素显示
                    EventBus.getDefault().post(new SecurityEvent());

                    LockPatternDao.logUserPatternList();

                    mActivity.finish();
                } else {
                    // tryTimes is the count of tries left as reported by the pattern view, not the
                    // count already used.
                    tvLabel.setText("绘制错误，剩余错误次数" + tryTimes + "次");
                }
            }
            @Override
            public void onUnmatchedExceedBoundary() {
                Logger.e("onUnmatchedExceedBoundary");
                // Deletes the stored pattern using the login name while the user is still logged
                // in, then logs out.
                LockPatternDao.deleteByName(User.getUser().loginname);
                User.logout();
                // Brings MainActivity back as a single task, then opens login on top of it. The
                // current activity closes last.
                IntentUtils.jumpSingleTask(mActivity, MainActivity.class, null);
                Logger.e("login");

                LoginFragment.startLogin(mActivity);
                mActivity.finish();

            }
            @Override
            public void onAnswerSetting(List<Integer> answer) {
                tvLabel.setText("请再次设置密码");
                // Shows the redraw link only after a first drawing has been recorded.
                tvReDraw.setVisibility(View.VISIBLE);
            }
        });
    }

    @OnClick(R.id.tvReDraw)
    void click() {
        reset();
    }

    /**
     * Clears the drawn pattern in the view, hides the redraw link and restores the first prompt,
     * so the next drawing counts as a first drawing again.
     */
    void reset() {
        lockPatternGroup.resetPattern();
        tvReDraw.setVisibility(View.GONE);
        tvLabel.setText("请绘制手势密码");
    }
}
