/*
 * Mutable holder for one search hit, created with the empty constructor and filled by setters;
 * prices, stock and availability all stay strings, so any comparison such as list price against
 * final price is a text comparison unless the caller parses the values first.
 */
package com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set;

import java.util.List;

/**
 * One product of a search result. discount holds the final price.
 */
public class SearchData {
    /**
     * Identifier text, not parsed; null until setProduct_id runs.
     */
    private String product_id;
    private String avalibility;
    private String discount;
    private String product_spec;
    private String product_desc;
    /**
     * List price beside the final price in discount; both are text, so "500" and "500.00" differ
     * as strings though they are equal as numbers.
     */
    private String product_price;
    private String quantity;
    /**
     * Keywords have a setter only, so they are written in but cannot be read back through this
     * class.
     */
    private String product_keywords;
    private String product_name;
    private String purchase_price;
    private String product_code;
    private String product_Favourite_Status;
    /**
     * getImg and getVariant hand out these list references directly, so edits by a caller change
     * this object.
     */
    private List<String> img;
    private List<variant> variant;

    /**
     * All fields start null until their setters run.
     */
    public SearchData() {
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getAvalibility() {
        return avalibility;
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

    public String getProduct_spec() {
        return product_spec;
    }

    public void setProduct_spec(String product_spec) {
        this.product_spec = product_spec;
    }

    public String getProduct_desc() {
        return product_desc;
    }

    public void setProduct_desc(String product_desc) {
        this.product_desc = product_desc;
    }

    public String getProduct_price() {
        return product_price;
    }

    public void setProduct_price(String product_price) {
        this.product_price = product_price;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setProduct_keywords(String product_keywords) {
        this.product_keywords = product_keywords;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public void setPurchase_price(String purchase_price) {
        this.purchase_price = purchase_price;
    }

    public void setProduct_code(String product_code) {
        this.product_code = product_code;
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

    public List<variant> getVariant() {
        return variant;
    }

    public void setVariant(List<variant> variant) {
        this.variant = variant;
    }
}
