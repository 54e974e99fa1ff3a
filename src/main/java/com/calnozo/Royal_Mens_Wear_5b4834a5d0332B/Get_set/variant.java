package com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set;

/**
 * One variant of a list product: name, list price (value), selling price (discount1) and stock.
 */
public class variant {
    private String name;
    private String value;
    private String discount1;
    private String quantity;

    public variant(String name, String value, String discount1, String quantity) {
        this.name = name;
        this.value = value;
        this.discount1 = discount1;
        this.quantity = quantity;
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
}
