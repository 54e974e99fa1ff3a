/*
 * Immutable item of a placed order: the constructor fixes all six strings and only getters follow.
 */
package com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set;

/**
 * One item of a placed order: image, id, quantity, price, variant name (name) and product name.
 */
public class info {
    private String image;
    private String id;
    private String qty;
    private String price;
    private String name;
    private String product_name;

    /**
     * Argument order matters: name is the variant name and comes before product_name, so swapping
     * the two arguments swaps what each getter returns.
     */
    public info(String image, String id, String qty, String price, String name, String product_name) {
        this.image = image;
        this.id = id;
        this.qty = qty;
        this.price = price;
        this.name = name;
        this.product_name = product_name;
    }

    public String getImage() {
        return image;
    }

    public String getId() {
        return id;
    }

    public String getQty() {
        return qty;
    }

    /**
     * Price as text; no parsing here.
     */
    public String getPrice() {
        return price;
    }

    public String getName() {
        return name;
    }

    public String getProduct_name() {
        return product_name;
    }
}
