// Stand-in for the Hyphenate chat SDK (com.hyphenate): there are no push notifications here.
package com.hyphenate.chat;

public class EMPushManager {
    /** Succeeds when a user is logged in; no notification will show the name. */
    public boolean updatePushNickname(String nickname) {
        return EMClient.getInstance().getCurrentUser() != null;
    }
}
