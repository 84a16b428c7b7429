/*
 * Name/value pair for a detail filter option; the no-argument constructor leaves both fields null.
 */
package com.allario.zijinqianbao.entity;

public class DetailFilterEntity {
    public String itemName;
    public String itemValue;

    public DetailFilterEntity(){

    }

    public DetailFilterEntity(String itemName, String itemValue){
        this.itemName = itemName;
        this.itemValue = itemValue;
    }
}
