// Stand-in for the Hyphenate chat SDK (com.hyphenate): friend requests.
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

public class EMContactManager {
    /** Users can chat without being contacts here, so only the user's existence is checked. */
    public void addContact(String username, String reason) throws HyphenateException {
        if (!EMClient.getInstance().hasAccount(username)) {
            throw new HyphenateException("user not found: " + username);
        }
    }
}
