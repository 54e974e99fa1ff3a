/*
 * Holds one order: its ID, total amount, payment type and date, plus a delivery address split into
 * name, street, country, state, city, pincode, phone, alternate number and nearby fields. It also
 * holds a current status and lists of Product_LIST and Order_Tracking entries. Every scalar is a
 * String, so amounts and dates keep whatever text they were given. MyOrderAdapter reads the ID,
 * total, date and payment type for each list row.
 */
package com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set;

import java.util.ArrayList;
import java.util.List;

public class OrderData {
    private String Order_ID;
    private String Total_Amount;
    private String Payment_Type;
    private String Order_Date;
    /**
     * The address accessors below read and write the ad_ fields declared further down; each passes
     * the value through with no checks.
     */
    public String getAd_name() { return ad_name; }
    public void setAd_name(String ad_name) { this.ad_name = ad_name; }

    public String getAd_adrss() {
        return ad_adrss;
    }

    public void setAd_adrss(String ad_adrss) {
        this.ad_adrss = ad_adrss;
    }

    public String getAd_country() {
        return ad_country;
    }

    public void setAd_country(String ad_country) {
        this.ad_country = ad_country;
    }

    public String getAd_state() {
        return ad_state;
    }

    public void setAd_state(String ad_state) {
        this.ad_state = ad_state;
    }

    public String getAd_city() {
        return ad_city;
    }

    public void setAd_city(String ad_city) {
        this.ad_city = ad_city;
    }

    public String getAd_pincode() {
        return ad_pincode;
    }

    public void setAd_pincode(String ad_pincode) {
        this.ad_pincode = ad_pincode;
    }

    public String getAd_phone() {
        return ad_phone;
    }

    public void setAd_phone(String ad_phone) {
        this.ad_phone = ad_phone;
    }

    public String getAd_alter() {
        return ad_alter;
    }

    public void setAd_alter(String ad_alter) {
        this.ad_alter = ad_alter;
    }

    public String getAd_nearby() {
        return ad_nearby;
    }

    public void setAd_nearby(String ad_nearby) {
        this.ad_nearby = ad_nearby;
    }

    /**
     * The status is kept as free text; nothing here restricts it to fixed values.
     */
    public String getCurrent_status() {
        return current_status;
    }

    public void setCurrent_status(String current_status) {
        this.current_status = current_status;
    }

    private String ad_name;
    private String ad_adrss;
    private String ad_country;
    private String ad_state;
    private String ad_city;
    private String ad_pincode;
    private String ad_phone;
    private String ad_alter;
    private String ad_nearby;
    private String current_status;

    /**
     * Both lists start empty so the no-argument constructor yields usable collections; the full
     * constructor and the setters replace them with whatever list is passed, null included.
     */
    private List<Product_LIST> products = new ArrayList<Product_LIST>();
    private List<Order_Tracking> trackings = new ArrayList<Order_Tracking>();

    /**
     * All sixteen parameters but the last two are Strings, so passing two of them in the wrong
     * order still compiles; follow the order of the field assignments below.
     */
    public OrderData(String order_ID, String total_Amount, String payment_Type, String order_Date, String ad_name, String ad_adrss, String ad_country, String ad_state, String ad_city, String ad_pincode, String ad_phone, String ad_alter, String ad_nearby, String current_status,List<Product_LIST> products,List<Order_Tracking> trackings) {
        Order_ID = order_ID;
        Total_Amount = total_Amount;
        Payment_Type = payment_Type;
        Order_Date = order_Date;
        this.ad_name = ad_name;
        this.ad_adrss = ad_adrss;
        this.ad_country = ad_country;
        this.ad_state = ad_state;
        this.ad_city = ad_city;
        this.ad_pincode = ad_pincode;
        this.ad_phone = ad_phone;
        this.ad_alter = ad_alter;
        this.ad_nearby = ad_nearby;
        this.current_status = current_status;
        this.products = products;
        this.trackings = trackings;

    }
    /**
     * Its argument is not read, so the object starts like one from the no-argument constructor,
     * with null strings and empty lists.
     */
    public OrderData(String categoryJsonResponse) {
    }

    public OrderData() {
    }

    public String getOrder_ID() {
        return Order_ID;
    }

    public void setOrder_ID(String order_ID) {
        Order_ID = order_ID;
    }

    /**
     * The total is returned as stored text; MyOrderAdapter shows it after a rupee sign without
     * parsing it.
     */
    public String getTotal_Amount() {
        return Total_Amount;
    }

    public void setTotal_Amount(String total_Amount) {
        Total_Amount = total_Amount;
    }

    public String getPayment_Type() {
        return Payment_Type;
    }

    public void setPayment_Type(String payment_Type) {
        Payment_Type = payment_Type;
    }

    public String getOrder_Date() {
        return Order_Date;
    }

    public void setOrder_Date(String order_Date) {
        Order_Date = order_Date;
    }

    public List<Product_LIST> getProducts() {
        return products;
    }

    public void setProducts(List<Product_LIST> products) {
        this.products = products;
    }

    public List<Order_Tracking> getTrackings() {
        return trackings;
    }

    public void setTrackings(List<Order_Tracking> trackings) {
        this.trackings = trackings;
    }
}
