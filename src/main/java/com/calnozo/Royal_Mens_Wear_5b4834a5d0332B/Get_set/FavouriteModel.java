/*
 * Holds one favourite product, filled field by field through setters after the empty constructor.
 * Only productId, discount, productPrice, productName and img can be read back; avalibility,
 * product_spec, productDesc, quantity and variant have setters alone. Prices are Strings, so any
 * sum needs parsing. img and variant keep the references passed to their setters rather than
 * copies.
 */
package com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set;

import java.util.List;

/**
 * One favourite product. discount holds the final price.
 */
public class FavouriteModel {
    private String productId;
    private String avalibility;
    private String discount;
    private String product_spec;
    private String productDesc;
    private String productPrice;
    private String quantity;
    private String productName;
    private List<String> img;
    private List<variant> variant;

    public FavouriteModel() {
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setAvalibility(String avalibility) {
        this.avalibility = avalibility;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setProduct_spec(String product_spec) {
        this.product_spec = product_spec;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public List<String> getImg() {
        return img;
    }

    public void setImg(List<String> img) {
        this.img = img;
    }

    public void setVariant(List<variant> variant) {
        this.variant = variant;
    }
}
