// Stand-in for the Hyphenate chat SDK (com.hyphenate): told when the connection to the chat service changes.
package com.hyphenate;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int error);
}
