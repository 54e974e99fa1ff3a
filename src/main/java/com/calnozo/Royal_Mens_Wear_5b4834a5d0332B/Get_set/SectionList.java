/*
 * Mutable holder for one product in a home-page section, created empty and filled by setters;
 * field names mix camelCase and snake_case, so keys must be matched as spelled when filling it.
 */
package com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set;

import java.util.List;

/**
 * One product of a home-page section.
 */
public class SectionList {
    private String productId;
    private String product_spec;
    private String productName;
    private String productPrice;
    private String productDesc;
    private String quantity;
    /**
     * Stored as given; the class never compares it with productPrice.
     */
    private String discount;
    private String avalibility;
    /**
     * status is kept as received; no allowed values are enforced.
     */
    private String status;
    private String purchase_price;
    private String product_code;
    /**
     * notes is write-only here: it has a setter but no getter.
     */
    private String notes;
    /**
     * cartQty and quantity are separate strings; nothing here ties one to the other.
     */
    private String cartQty;
    private String product_Favourite_Status;
    /**
     * Only the images, id and name can be read back; getImg returns the stored list itself.
     */
    private List<String> img;
    /**
     * Variant list kept by reference, as passed to setVariant.
     */
    private List<variant> variant;

    /**
     * Every field starts null.
     */
    public SectionList() {
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProduct_spec(String product_spec) {
        this.product_spec = product_spec;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setAvalibility(String avalibility) {
        this.avalibility = avalibility;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setPurchase_price(String purchase_price) {
        this.purchase_price = purchase_price;
    }

    public void setProduct_code(String product_code) {
        this.product_code = product_code;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setCartQty(String cartQty) {
        this.cartQty = cartQty;
    }

    public void setProduct_Favourite_Status(String product_Favourite_Status) {
        this.product_Favourite_Status = product_Favourite_Status;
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
