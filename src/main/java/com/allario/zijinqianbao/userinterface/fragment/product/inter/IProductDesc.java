/*
 * Declares a description string that implementing types can read and replace.
 */
package com.allario.zijinqianbao.userinterface.fragment.product.inter;

public interface IProductDesc {
    String getDesc();
    void  setDesc(String desc);
}
