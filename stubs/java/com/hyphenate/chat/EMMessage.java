// Stand-in for the Hyphenate chat SDK (com.hyphenate): a text message between two users.
package com.hyphenate.chat;

public class EMMessage {
    private final String mFrom;
    private final String mTo;
    private final EMTextMessageBody mBody;
    private final long mMsgTime = System.currentTimeMillis();

    private EMMessage(String from, String to, String content) {
        mFrom = from;
        mTo = to;
        mBody = new EMTextMessageBody(content);
    }

    /** A text from the logged-in user to another user. */
    public static EMMessage createTxtSendMessage(String content, String to) {
        return new EMMessage(EMClient.getInstance().getCurrentUser(), to, content);
    }

    public String getFrom() {
        return mFrom;
    }

    public String getTo() {
        return mTo;
    }

    public EMTextMessageBody getBody() {
        return mBody;
    }

    public long getMsgTime() {
        return mMsgTime;
    }
}
