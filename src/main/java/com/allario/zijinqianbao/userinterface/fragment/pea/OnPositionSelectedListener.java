/*
 * Callback that receives a selected position as an int index.
 */
package com.allario.zijinqianbao.userinterface.fragment.pea;

public interface OnPositionSelectedListener {
    void postionseleted(int position);
}
