/*
 * Holds a status, an item and an order ID as strings, plus a list of info entries. It also holds a
 * delivery address split into name, street, country, state, city, pincode, phone, alternate number
 * and nearby fields. Values come in through the full constructor or the setters and are read back
 * unchanged; no field is validated or converted.
 */
package com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set;

import java.util.ArrayList;
import java.util.List;

public class PlaceOrderget_set {

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getAd_name() {
        return ad_name;
    }

    public void setAd_name(String ad_name) {
        this.ad_name = ad_name;
    }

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
     * The fields sit below their accessors; each getter and setter above reads or writes exactly
     * one of them.
     */
    private String status;
    private String item;
    private String order_id;

    private String ad_name;
    private String ad_adrss;
    private String ad_country;
    private String ad_state;
    private String ad_city;
    private String ad_pincode;
    private String ad_phone;
    private String ad_alter;
    private String ad_nearby;

    /**
     * Starts as an empty list so the no-argument constructor yields a usable collection; the full
     * constructor and setInfos store the list passed, null included.
     */
    private List<info> infos = new ArrayList<info>();



    /**
     * The twelve String parameters come before the list, so swapping two of them still compiles;
     * keep to the order of the assignments below.
     */
    public PlaceOrderget_set(String status, String item, String order_id, String ad_name, String ad_adrss, String ad_country, String ad_state, String ad_city, String ad_pincode, String ad_phone, String ad_alter, String ad_nearby,List<info> infos) {
        this.status = status;
        this.item = item;
        this.order_id = order_id;
        this.ad_name = ad_name;
        this.ad_adrss = ad_adrss;
        this.ad_country = ad_country;
        this.ad_state = ad_state;
        this.ad_city = ad_city;
        this.ad_pincode = ad_pincode;
        this.ad_phone = ad_phone;
        this.ad_alter = ad_alter;
        this.ad_nearby = ad_nearby;
        this.infos = infos;
    }

    /**
     * Its argument is not read, which leaves the strings null and infos empty, as with the
     * no-argument constructor.
     */
    public PlaceOrderget_set(String orderJsonResponse) {
    }

    public PlaceOrderget_set() {
    }

    public List<info> getInfos() {
        return infos;
    }

    public void setInfos(List<info> infos) {
        this.infos = infos;
    }


}
