// Stand-in for the Hyphenate chat SDK (com.hyphenate): the stand-in has no groups.
package com.hyphenate.chat;

public class EMGroupManager {
    public void loadAllGroups() {
    }
}
