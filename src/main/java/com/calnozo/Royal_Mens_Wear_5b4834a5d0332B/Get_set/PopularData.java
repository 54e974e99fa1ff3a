/*
 * Receives a popular product through setters only: it declares no getters, so its twelve fields
 * can be written but not read back through this class. The fields match PopularProductData one for
 * one, and use snake_case names such as product_id where Product uses productId. Each value is a
 * String except img, a list of Strings, and variant, a list of the variant type. Both lists are
 * kept as the references passed in.
 */
package com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set;

import java.util.List;

/**
 * One popular product as the popular list sends it.
 */
public class PopularData {
    /**
     * folderName and folder_img sit beside the product fields in the same object.
     */
    private String folderName;
    private String folder_img;
    private String product_id;
    private String avalibility;
    private String discount;
    private String product_spec;
    private String product_desc;
    private String product_price;
    private String quantity;
    private String product_name;
    private List<String> img;
    private List<variant> variant;

    public PopularData() {
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public void setFolder_img(String folder_img) {
        this.folder_img = folder_img;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setAvalibility(String avalibility) {
        this.avalibility = avalibility;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setProduct_spec(String product_spec) {
        this.product_spec = product_spec;
    }

    public void setProduct_desc(String product_desc) {
        this.product_desc = product_desc;
    }

    public void setProduct_price(String product_price) {
        this.product_price = product_price;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public void setImg(List<String> img) {
        this.img = img;
    }

    public void setVariant(List<variant> variant) {
        this.variant = variant;
    }
}
