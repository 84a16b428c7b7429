// Stand-in for the Hyphenate chat SDK (com.hyphenate): the client's options; the app keeps the defaults (auto-login on).
package com.hyphenate.chat;

public class EMOptions {
}
