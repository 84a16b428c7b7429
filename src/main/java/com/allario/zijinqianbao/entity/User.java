/*
 * Keeps the signed-in user as one shared instance and offers checks that gate account actions.
 * getUser lazily creates an empty User, setUser replaces it, and logout clears it, removes the
 * stored token and posts a UserEvent on the default EventBus. The verify methods read that
 * instance. When a check fails they show a non-cancellable dialog whose button opens the
 * card-binding screen or the trade-password screen, or dials the platform phone, and they return
 * false. The combined checks chain two steps with &&, so only the first failing dialog appears.
 */
package com.allario.zijinqianbao.entity;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.WalletApplication;
import com.allario.zijinqianbao.database.LockPatternDao;
import com.allario.zijinqianbao.events.UserEvent;
import com.allario.zijinqianbao.userinterface.fragment.account.BindsCardFragment;
import com.allario.zijinqianbao.userinterface.fragment.account.TradeSetFragment;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.manager.SharedPreferenceManager;
import com.callerix.library.manager.SweetAlertDialog;
import com.callerix.library.utils.IntentUtils;

import de.greenrobot.event.EventBus;

public class User {

    /**
     * Package-private outcome codes used by verifyBankCardInfo; FLAG_NORMAL means no dialog is
     * shown and the result is true.
     */
    static final int FLAG_NORMAL = 0;
    static final int FLAG_NO_AUTHEN = 1;
    static final int FLAG_NO_BANKCARD = 2;
    static final int FLAG_BANKCARD_FREEZE = 3;

    public int age;
    public String email;
    public String gender;
    public boolean isNormalUser;
    public int isLockPayPassword;
    public int isdel;
    public long lastlogintime;
    public int logincount;
    public String loginname;
    public String loginpwd;
    public String realname;
    public long registertime;
    public String spreadcode;
    public String token;
    public String userId;
    public String wechatName;
    public BankCardEntity bankCardEntity = null;  //绑卡信息
    public boolean hasTradePwd;
    public String idNo;
    public boolean newUser;

    /**
     * Every static method reads this field. It is non-null after getUser and null after logout
     * until the next getUser or setUser.
     */
    private static User mUser;

    /**
     * The lazily built User has every field at its default, so realname and bankCardEntity are
     * null and the checks below fail for it.
     */
    public static User getUser() {
        if (mUser == null) {
            mUser = new User();
        }
        return mUser;
    }

    public static void setUser(User user) {
        mUser = user;
    }

    /**
     * Both mUser and the token are cleared before the UserEvent is posted, so isLogged is already
     * false when subscribers react.
     */
    public static void logout() {
        mUser = null;
        SharedPreferenceManager.remove(WalletApplication.getInstance(), "token");
        EventBus.getDefault().post(new UserEvent());
    }

    /**
     * Requires both a held User and a non-empty stored token. Calling getUser after logout
     * restores the first but not the second, so the result stays false.
     */
    public static boolean isLogged() {
        return mUser != null && !TextUtils.isEmpty(SharedPreferenceManager.getString(WalletApplication.getInstance(), "token"));
    }


    /**
     * 是否实名认证
     */
    public static boolean isAuthen() {
        // Goes through getUser, so it never sees a null User; an empty or null realname counts as
        // not authenticated.
        return !TextUtils.isEmpty(getUser().realname);
    }

    /**
     * 是否绑卡
     */
    public static boolean isBindsCard() {
        // A card alone is not enough: a user with bankCardEntity set but no realname is reported
        // as not bound.
        return isAuthen() && getUser().bankCardEntity != null;
    }

    /**
     * 验证认证信息
     * 未认证将弹窗提示
     */
    public static boolean verifyAuthenInfo(final Context context) {
        // Returns true only when isAuthen holds. Otherwise it shows the dialog and returns false
        // at once, without waiting for the button.
        boolean verifyOK = false;

        if (!isAuthen()) {
            new SweetAlertDialog.Builder(context)
                    .setTitle(0)
                    .setMessage("尚未实名认证，请先去认证")
                    .setCancel(false)
                    .setPositiveButton("立即认证", new SweetAlertDialog.OnDialogClickListener() {
                        @Override
                        public void onClick(Dialog dialog, int which) {
                            CommonActivity.start(context, BindsCardFragment.class);
                        }
                    })
                    .show();
        } else {
            verifyOK = true;
        }

        return verifyOK;
    }

    /**
     * 验证绑卡信息
     * 未实名认证或绑卡将弹窗提示
     * 银行卡冻结将提示联系客服
     */
    public static boolean verifyBankCardInfo(final Context context) {
        boolean verifyOK = false;

        int msgFlag = FLAG_NORMAL;
        String msgInfo = "卡正常";
        String btnInfo = "确定";

        // The branches run in priority order. A user with realname set, a card present and
        // isBankCardValid false gets FLAG_BANKCARD_FREEZE, while a user with no realname gets
        // FLAG_NO_AUTHEN whatever the card state.
        if (!isAuthen()) {
            msgFlag = FLAG_NO_AUTHEN;
            msgInfo = "尚未实名认证，请先去认证";
            btnInfo = "立即认证";
        } else if (getUser().bankCardEntity == null) {
            msgFlag = FLAG_NO_BANKCARD;
            msgInfo = "尚未绑卡，请先去绑卡";
            btnInfo = "立即绑卡";
        } else if (!getUser().bankCardEntity.isBankCardValid()) {
            //银行卡有效性状态
            msgFlag = FLAG_BANKCARD_FREEZE;
            msgInfo = "卡冻结状态，请联系客服";
            btnInfo = "联系客服";
        }

        SweetAlertDialog.OnDialogClickListener dialogClickListener;
        // The frozen case dials the number in the platform_phone string resource. Both other
        // failures open BindsCardFragment, the same screen used for authentication.
        if (msgFlag == FLAG_BANKCARD_FREEZE) {
            dialogClickListener = new SweetAlertDialog.OnDialogClickListener() {
                @Override
                public void onClick(Dialog dialog, int which) {
                    IntentUtils.jumpCallPhone(context, context.getResources().getString(R.string.platform_phone));
                }
            };
        } else {
            dialogClickListener = new SweetAlertDialog.OnDialogClickListener() {
                @Override
                public void onClick(Dialog dialog, int which) {
                    CommonActivity.start(context, BindsCardFragment.class);
                }
            };
        }

        // Any flag other than FLAG_NORMAL shows one dialog with the message and button text chosen
        // above, and the result stays false.
        if (msgFlag != FLAG_NORMAL) {
            new SweetAlertDialog.Builder(context)
                    .setTitle(0)
                    .setMessage(msgInfo)
                    .setCancel(false)
                    .setPositiveButton(btnInfo, dialogClickListener)
                    .show();
        } else {
            verifyOK = true;
        }

        return verifyOK;
    }

    /**
     * 交易密码设置
     */
    public static boolean verifyTradePwd(final Context context) {
        boolean verifyOK = false;

        // Reads only hasTradePwd from the current instance; a freshly built User has it false, so
        // this path shows the dialog.
        if (!getUser().hasTradePwd) {
            //没有设置交易密码
            new SweetAlertDialog.Builder(context)
                    .setTitle(0)
                    .setMessage("尚未设置交易密码，请先去设置")
                    .setCancel(false)
                    .setPositiveButton("立即设置", new SweetAlertDialog.OnDialogClickListener() {
                        @Override
                        public void onClick(Dialog dialog, int which) {
                            CommonActivity.start(context, TradeSetFragment.class);
                        }
                    })
                    .show();
        } else {
            verifyOK = true;
        }

        return verifyOK;
    }

    /**
     * 验证用户信息：实名认证与交易密码
     */
    public static boolean verifyUserInfo(final Context context) {
        // && stops at the first failure, so a user without authentication sees only that dialog
        // and the trade-password check is skipped.
        return verifyAuthenInfo(context) && verifyTradePwd(context);
    }

    /**
     * 验证用户信息：绑卡信息与交易密码
     */
    public static boolean verifyUserInfoExactly(final Context context) {
        // Short-circuits in the same way, but starts from the stricter card check.
        return verifyBankCardInfo(context) && verifyTradePwd(context);
    }

    /**
     * 获取用户手势密码信息
     */
    public static UserLockPattern getUserLockPattern() {
        return getUserLockPattern(null);
    }

    /**
     * 获取用户手势密码信息
     *
     * @param loginName 账号，为空时使用当前用户
     */
    public static UserLockPattern getUserLockPattern(String loginName) {
        // An empty or null loginName falls back to the current user's loginname.
        return LockPatternDao.queryUserLockPattern(TextUtils.isEmpty(loginName) ? getUser().loginname : loginName);
    }
}
