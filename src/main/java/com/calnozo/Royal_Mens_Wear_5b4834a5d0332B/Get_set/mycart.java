/*
 * Cart row mirrored from the Details table, with getJSONObject turning it into the per-item object
 * of an order. Only qty can change after construction, through setQty; amount is stored separately
 * and is not recomputed, so a change to qty leaves amount as it was.
 */
package com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One cart row of the Details table. The constructor follows the table's column order: id,
 * product_id, product_name, product_price, product_desc, product_spec, discount, avalibility, img,
 * qty, amount, stts, availqty, variant. price is the unit price.
 */
public class mycart {
    /**
     * Row id from the table; the only non-string field.
     */
    private int id;
    private String product_id;
    private String product_name;
    private String price;
    private String description;
    private String specification;
    private String discount;
    private String availability;
    private String img;
    private String qty;
    /**
     * Stored line total as supplied; nothing here derives it from price and qty.
     */
    private String amount;
    private String stts;
    private String availqty;
    private String variant;

    public mycart(int id, String product_id, String product_name, String price, String description, String specification, String discount, String availability, String img, String qty, String amount, String stts, String availqty, String variant) {
        this.id = id;
        this.product_id = product_id;
        this.product_name = product_name;
        this.price = price;
        this.description = description;
        this.specification = specification;
        this.discount = discount;
        this.availability = availability;
        this.img = img;
        this.qty = qty;
        this.amount = amount;
        this.stts = stts;
        this.availqty = availqty;
        this.variant = variant;
    }

    public int getId() {
        return id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getPrice() {
        return price;
    }

    public String getDescription() {
        return description;
    }

    public String getSpecification() {
        return specification;
    }

    public String getDiscount() {
        return discount;
    }

    public String getAvailability() {
        return availability;
    }

    public String getImg() {
        return img;
    }

    public String getQty() {
        return qty;
    }

    /**
     * Changes only qty: with price "100", qty "2" and amount "200", calling setQty("3") leaves
     * amount at "200".
     */
    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getAmount() {
        return amount;
    }

    public String getStts() {
        return stts;
    }

    public String getAvailqty() {
        return availqty;
    }

    public String getVariant() {
        return variant;
    }

    /**
     * One element of the order's cart_infos: product_id, product_name, variant, qty and the unit
     * price.
     */
    public JSONObject getJSONObject() {
        // Only five of the fields go into the object; description, discount, amount and the others
        // are left out.
        JSONObject obj = new JSONObject();
        try {
            obj.put("product_id", product_id);
            obj.put("product_name", product_name);
            // With org.json, putting a null value removes that key, so a null field leaves the
            // object without it.
            obj.put("variant", variant);
            obj.put("qty", qty);
            obj.put("price", price);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }
}
