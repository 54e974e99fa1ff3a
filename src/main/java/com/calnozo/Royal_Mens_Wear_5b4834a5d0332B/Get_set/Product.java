/*
 * Carries one product as a list entry: every scalar is a String, and its images and variants are
 * lists, the variants of the variant type. It can be built empty and filled by setters, or in one
 * call through the sixteen-argument constructor. Getters exist only for productId, productName,
 * productPrice, discount, avalibility, img and variant; the other fields can be written but not
 * read through this class. The favourite state is a String here where ProductDetails uses a
 * boolean, and the variants use variant where NewProduct uses variantdet.
 */
package com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set;

import java.util.List;

/**
 * One product of a list. discount holds the final (selling) price; variant holds its variants.
 */
public class Product {
    private String productId;
    private String product_spec;
    private String productName;
    private String productPrice;
    private String productDesc;
    private String quantity;
    private String discount;
    private String avalibility;
    private String status;
    private String product_Favourite_Status;
    private String purchase_price;
    private String product_code;
    private String notes;
    private String cartQty;
    private List<String> img;
    private List<variant> variant;

    /**
     * Leaves every field null until its setter is called.
     */
    public Product() {
    }

    /**
     * The arguments follow field order. Fourteen of them are Strings, so swapping two, such as
     * productPrice and discount, still compiles and silently stores the wrong values; call sites
     * must keep this exact order.
     */
    public Product(String productId, String product_spec, String productName, String productPrice, String productDesc, String quantity, String discount, String avalibility, String status, String product_Favourite_Status, String purchase_price, String product_code, String notes, String cartQty, List<String> img, List<variant> variant) {
        this.productId = productId;
        this.product_spec = product_spec;
        this.productName = productName;
        this.productPrice = productPrice;
        this.productDesc = productDesc;
        this.quantity = quantity;
        this.discount = discount;
        this.avalibility = avalibility;
        this.status = status;
        this.product_Favourite_Status = product_Favourite_Status;
        this.purchase_price = purchase_price;
        this.product_code = product_code;
        this.notes = notes;
        this.cartQty = cartQty;
        // Both lists are kept by reference, not copied, so the caller's later changes show through
        // getImg and getVariant.
        this.img = img;
        this.variant = variant;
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

    public String getProductPrice() {
        return productPrice;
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

    public void setProduct_Favourite_Status(String product_Favourite_Status) {
        this.product_Favourite_Status = product_Favourite_Status;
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

    public List<String> getImg() {
        return img;
    }

    public void setImg(List<String> img) {
        this.img = img;
    }

    public List<variant> getVariant() {
        return variant;
    }

    public void setVariant(List<variant> variant) {
        this.variant = variant;
    }
}
