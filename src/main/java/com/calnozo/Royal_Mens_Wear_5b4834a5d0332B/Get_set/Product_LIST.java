/*
 * Carries one ordered product's id, names, counts, prices, statuses and images as plain strings
 * and a list, all fixed by the constructor.
 */
package com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set;

import java.util.List;

/**
 * One product of an order in the my-orders list.
 */
public class Product_LIST {
    private String product_id;
    private String product_name;
    private String variant_name;
    private String quantity;
    private String price;
    private String amount;
    private String saler_status;
    private String customer_status;
    private List<String> product_image;

    /**
     * Stores each argument unchecked, so nulls and empty strings pass through, and keeps the
     * caller's image list by reference, so later changes to that list show here.
     */
    public Product_LIST(String product_id, String product_name, String variant_name, String quantity, String price, String amount, String saler_status, String customer_status, List<String> product_image) {
        this.product_id = product_id;
        this.product_name = product_name;
        this.variant_name = variant_name;
        this.quantity = quantity;
        this.price = price;
        this.amount = amount;
        this.saler_status = saler_status;
        this.customer_status = customer_status;
        this.product_image = product_image;
    }
}
