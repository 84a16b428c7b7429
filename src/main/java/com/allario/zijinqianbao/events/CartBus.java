package com.allario.zijinqianbao.events;

/**
 * 购物车消息: flag 0 刷新, 1 重算选中金额, 2 删除 ids (逗号分隔的购物车 id)
 */
public class CartBus {
    private int flag;
    private String ids;

    public CartBus(int flag) {
        this.flag = flag;
    }

    public int getFlag() {
        return flag;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }
}
