// Stand-in for the Hyphenate chat SDK (com.hyphenate): sends texts and keeps each user's conversations in memory;
// a sent text lands in the sender's and the receiver's conversation.
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;

public class EMChatManager {
    /** Conversations of each user, by the other user's name. */
    private final Map<String, Map<String, EMConversation>> mConversations = new HashMap<>();

    private synchronized EMConversation conversation(String owner, String other) {
        Map<String, EMConversation> all = getAllConversations(owner);
        EMConversation conversation = all.get(other);
        if (conversation == null) {
            conversation = new EMConversation(other);
            all.put(other, conversation);
        }
        return conversation;
    }

    private synchronized Map<String, EMConversation> getAllConversations(String owner) {
        Map<String, EMConversation> all = mConversations.get(owner);
        if (all == null) {
            all = new HashMap<>();
            mConversations.put(owner, all);
        }
        return all;
    }

    /** Conversations of the logged-in user. */
    public Map<String, EMConversation> getAllConversations() {
        return getAllConversations(EMClient.getInstance().getCurrentUser());
    }

    /** The logged-in user's conversation with a user, or null when they have none. */
    public EMConversation getConversation(String username) {
        return getAllConversations().get(username);
    }

    /** Conversations live in memory, so there is nothing to load. */
    public void loadAllConversations() {
    }

    public void sendMessage(EMMessage message) {
        conversation(message.getFrom(), message.getTo()).getAllMessages().add(message);
        conversation(message.getTo(), message.getFrom()).getAllMessages().add(message);
    }
}
