// Stand-in for the Hyphenate chat SDK (com.hyphenate): the real SDK cannot run here, so accounts, the logged-in
// user and messages are kept in memory for this process. As the SDK's auto-login does, the last logged-in user is
// also kept in the app's private storage (preferences "hyphenate"), logged in again by init when the client starts,
// and forgotten on logout.
package com.hyphenate.chat;

import android.content.Context;
import android.content.SharedPreferences;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;
import java.util.Map;

public class EMClient {
    private static final EMClient INSTANCE = new EMClient();
    private final Map<String, String> mPasswords = new HashMap<>();
    private final EMChatManager mChatManager = new EMChatManager();
    private final EMGroupManager mGroupManager = new EMGroupManager();
    private final EMPushManager mPushManager = new EMPushManager();
    private final EMContactManager mContactManager = new EMContactManager();
    private volatile String mCurrentUser;
    private SharedPreferences mStore;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    /** Starts the client: the user logged in last, and not logged out since, is logged in again. */
    public void init(Context context, EMOptions options) {
        mStore = context.getSharedPreferences("hyphenate", Context.MODE_PRIVATE);
        mCurrentUser = mStore.getString("user", null);
    }

    public synchronized void createAccount(String username, String password) throws HyphenateException {
        if (mPasswords.containsKey(username)) {
            throw new HyphenateException("user already exist: " + username);
        }
        mPasswords.put(username, password);
    }

    synchronized boolean hasAccount(String username) {
        return mPasswords.containsKey(username);
    }

    /**
     * A user the platform's server knows may never have been created in this process, so an unknown
     * user is created here with this password and logged in.
     */
    public void login(String username, String password, EMCallBack callBack) {
        String expected;
        synchronized (this) {
            expected = mPasswords.get(username);
            if (expected == null) {
                mPasswords.put(username, password);
                expected = password;
            }
        }
        if (!expected.equals(password)) {
            callBack.onError(202, "invalid password");
        } else {
            mCurrentUser = username;
            mStore.edit().putString("user", username).apply();
            callBack.onSuccess();
        }
    }

    public void logout(boolean unbindToken) {
        mCurrentUser = null;
        mStore.edit().remove("user").apply();
    }

    /** Name of the logged-in user, or null. */
    public String getCurrentUser() {
        return mCurrentUser;
    }

    /** No connection events happen here, so no listener is kept. */
    public void removeConnectionListener(EMConnectionListener listener) {
    }

    public EMChatManager chatManager() {
        return mChatManager;
    }

    public EMGroupManager groupManager() {
        return mGroupManager;
    }

    public EMPushManager pushManager() {
        return mPushManager;
    }

    public EMContactManager contactManager() {
        return mContactManager;
    }
}
