/*
 * Lets the user turn the lock pattern on and off. The switch starts checked when User holds a
 * stored pattern. Checking it opens CreateLockPatternFragment and immediately unchecks it again.
 * Unchecking it deletes the stored pattern for the current login name and hides the modify row.
 * When a SecurityEvent is delivered, the switch is turned on and the modify row shown, with
 * setSuccess stopping the listener from reacting to that change. The modify row opens
 * UnLockPatternFragment in modify mode.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.Bind;
import butterknife.OnClick;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.database.LockPatternDao;
import com.allario.zijinqianbao.entity.User;
import com.allario.zijinqianbao.events.SecurityEvent;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.base.framework.LabelTextRow;

public class LockPatternManagerFragment extends HP_Fragment {
    @Bind(R.id.lockPatternCheck)
    CheckBox lockPatternCheck;
    @Bind(R.id.modifyLockPattern)
    LabelTextRow modifyLockPattern;

    @Override
    protected int getContentRes() {
        return R.layout.fragment_account_lock;
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        setTitle(true, "手势密码");
        // Logs the stored pattern list.
        LockPatternDao.logUserPatternList();
        // The initial state is set before the listener is attached, so it does not trigger create
        // or delete.
        lockPatternCheck.setChecked(User.getUserLockPattern() != null);
        modifyLockPattern.setVisibility(User.getUserLockPattern() == null ? View.GONE : View.VISIBLE);
        lockPatternCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!setSuccess) {
                    if (isChecked) {
                        // The switch is reset to off straight away and only goes back on when a
                        // SecurityEvent arrives.
                        CommonActivity.start(mActivity, CreateLockPatternFragment.class);
                        // This call re-enters the listener with isChecked false and setSuccess
                        // false, so the else branch runs. It hides the modify row and calls
                        // deleteByName for the current login name.
                        lockPatternCheck.setChecked(false);
                    } else {
                        modifyLockPattern.setVisibility(View.GONE);
                        // Deletion is keyed by the logged-in user's loginname.
                        LockPatternDao.deleteByName(User.getUser().loginname);
                    }
                } else {
                    setSuccess = false;
                }
            }
        });
    }

    @OnClick(R.id.modifyLockPattern)
    void click() {
        Bundle bundle = new Bundle();
        // Passes FLAG_MODIFY as true in the arguments for UnLockPatternFragment.
        bundle.putBoolean(UnLockPatternFragment.FLAG_MODIFY, true);
        CommonActivity.start(mActivity, UnLockPatternFragment.class, bundle);
    }

    /**
     * True only between onEventMainThread setting it and the listener call that its
     * setChecked(true) causes. The listener then resets it to false.
     */
    private boolean setSuccess;

    /**
     * 手势密码设置成功后，打开开关并显示修改入口
     */
    public void onEventMainThread(SecurityEvent event) {
        setSuccess = !lockPatternCheck.isChecked(); // only a change reaches the listener, which clears it
        // After a pattern is created the switch is off (it was reset after opening the create
        // screen), so this call fires the listener. With setSuccess true, the listener only clears
        // the flag instead of opening the create screen again.
        lockPatternCheck.setChecked(true);
        // Shows the modify row, since a stored pattern now exists.
        modifyLockPattern.setVisibility(View.VISIBLE);
    }
}
