/*
 * Holds a product as a category list supplies it, every scalar value as a String, so any price or
 * quantity arithmetic needs parsing by the caller. It is filled field by field through setters
 * after the empty constructor, and unlike Product it keeps its variants as variantdet entries.
 * status, purchase_price and product_code have setters only; every other field also has a getter.
 * The lists are stored as the same references passed in, so later changes to them show through the
 * getters.
 */
package com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set;

import java.util.List;

/**
 * One product of a category list; its variants carry their own images. discount holds the final price.
 */
public class NewProduct {
    private String productId;
    private String product_spec;
    private String productName;
    /**
     * productPrice is text like discount, so comparing the two needs both parsed as numbers first.
     */
    private String productPrice;
    private String productDesc;
    private String quantity;
    private String discount;
    private String avalibility;
    private String status;
    private String purchase_price;
    private String product_code;
    private String notes;
    /**
     * cartQty and product_Favourite_Status are kept as text in the same object as the product
     * data, so one list entry carries both catalogue and per-user state.
     */
    private String cartQty;
    private String product_Favourite_Status;
    private List<String> img;
    /**
     * null until setVariant is called, since the only constructor sets nothing; callers reading
     * getVariant must allow for that.
     */
    private List<variantdet> variant;

    public NewProduct() {
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProduct_spec() {
        return product_spec;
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

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getAvalibility() {
        return avalibility;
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

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getCartQty() {
        return cartQty;
    }

    public void setCartQty(String cartQty) {
        this.cartQty = cartQty;
    }

    public String getProduct_Favourite_Status() {
        return product_Favourite_Status;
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

    public List<variantdet> getVariant() {
        return variant;
    }

    public void setVariant(List<variantdet> variant) {
        this.variant = variant;
    }
}
