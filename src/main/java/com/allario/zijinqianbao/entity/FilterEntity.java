/*
 * Product filter option pairing a material (name, id and count of matching products) with a price
 * range. Both bounds of the range are kept as Strings. Getters and setters pass values through
 * unchanged. toString prints every field for logging.
 */
package com.allario.zijinqianbao.entity;

public class FilterEntity {
    /**
     * 产品材质名称  纯银  925 银 银
     */
    private String texture;
    /**
     * 产品材质id
     */
    private String tproducttextureId;
    /**
     * 该产质的商品有几个
     */
    private Integer texturenum;
    /**
     * 最低价格
     */
    private String lowPrice;

    /**
     * 最高价格
     */
    private String topPrice;

    /**
     * Leaves all five fields null.
     */
    public FilterEntity(){}

    /**
     * Sets only the material name and price bounds, leaving the material id and product count
     * null.
     */
    public FilterEntity(String texture, String lowPrice, String topPrice){
        this.texture = texture;
        this.lowPrice = lowPrice;
        this.topPrice = topPrice;
    }

    public String getTexture() {
        return texture;
    }

    public void setTexture(String texture) {
        this.texture = texture;
    }

    public String getTproducttextureId() {
        return tproducttextureId;
    }

    public void setTproducttextureId(String tproducttextureId) {
        this.tproducttextureId = tproducttextureId;
    }

    public Integer getTexturenum() {
        return texturenum;
    }

    public void setTexturenum(Integer texturenum) {
        this.texturenum = texturenum;
    }

    /**
     * Prices are Strings, so comparing them as text is wrong: "100" sorts before "20", and numeric
     * comparison needs parsing first.
     */
    public String getLowPrice() {
        return lowPrice;
    }

    public void setLowPrice(String lowPrice) {
        this.lowPrice = lowPrice;
    }

    public String getTopPrice() {
        return topPrice;
    }

    public void setTopPrice(String topPrice) {
        this.topPrice = topPrice;
    }

    /**
     * Quotes the String fields but prints texturenum bare, showing "null" when it is unset.
     */
    @Override
    public String toString() {
        return "FilterEntity{" +
                "texture='" + texture + '\'' +
                ", tproducttextureId='" + tproducttextureId + '\'' +
                ", texturenum=" + texturenum +
                ", lowPrice='" + lowPrice + '\'' +
                ", topPrice='" + topPrice + '\'' +
                '}';
    }
}
