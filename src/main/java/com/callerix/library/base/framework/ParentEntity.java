package com.callerix.library.base.framework;

/**
 * 接口返回的外层: code ("000000" 为成功) 与 description
 */
public class ParentEntity {

    public String code;
    public String description;

    public boolean isSuccessful() {
        return "000000".equals(code);
    }
}
