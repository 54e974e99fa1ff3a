package com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set;

import java.util.List;

/**
 * One variant of a product with its own images: name, list price (value), selling price
 * (discount1), stock and image paths.
 */
public class variantdet {
    private String name;
    private String value;
    private String discount1;
    private String quantity;
    private List<String> images;

    public variantdet(String name, String value, String discount1, String quantity, List<String> images) {
        this.name = name;
        this.value = value;
        this.discount1 = discount1;
        this.quantity = quantity;
        this.images = images;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getDiscount1() {
        return discount1;
    }

    public String getQuantity() {
        return quantity;
    }

    public List<String> getImages() {
        return images;
    }
}
