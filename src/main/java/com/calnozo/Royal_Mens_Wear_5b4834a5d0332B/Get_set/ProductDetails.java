/*
 * Holds the details of a single product as one object: String scalars, a boolean favourite flag, a
 * list of image Strings and a list of variantdet entries. Every field has both a getter and a
 * setter. The object is filled through the setters after the empty constructor.
 */
package com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set;

import java.util.List;

/**
 * The details of one product, with its images and variants. discount holds the final price.
 */
public class ProductDetails {
    private String productId;
    private String product_spec;
    private String productName;
    /**
     * productPrice is a String like discount, so comparing or summing the two needs parsing.
     */
    private String productPrice;
    private String productDesc;
    private String quantity;
    private String discount;
    private String avalibility;
    /**
     * This flag is a boolean, where Product and NewProduct keep the favourite state as a String,
     * and it reads false until setFavourite_status is called.
     */
    private boolean favourite_status;
    /**
     * img_path and variant_details stay null until set, and their getters return the stored
     * reference, so callers must check for null before iterating.
     */
    private List<String> img_path;
    private List<variantdet> variant_details;

    public ProductDetails() {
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

    public boolean isFavourite_status() {
        return favourite_status;
    }

    public void setFavourite_status(boolean favourite_status) {
        this.favourite_status = favourite_status;
    }

    public List<String> getImg_path() {
        return img_path;
    }

    public void setImg_path(List<String> img_path) {
        this.img_path = img_path;
    }

    public List<variantdet> getVariant_details() {
        return variant_details;
    }

    public void setVariant_details(List<variantdet> variant_details) {
        this.variant_details = variant_details;
    }
}
