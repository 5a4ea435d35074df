/*
 * Plain holder for four shop strings; with no @SerializedName, Gson would match JSON keys to the
 * exact field names shopId, name, address and category.
 */
package com.baidu.xiaoduos.scenesdk.bean;

public class ShopInfo {
    /**
     * Every field starts null until its setter runs.
     */
    private String shopId;
    private String name;
    private String address;
    private String category;

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
