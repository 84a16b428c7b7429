/*
 * Callback contract that passes one selected integer position to its implementer.
 */
package com.allario.zijinqianbao.userinterface.fragment.mining;

public interface OnPositionSelectedListener {
    void postionseleted(int position);
}
