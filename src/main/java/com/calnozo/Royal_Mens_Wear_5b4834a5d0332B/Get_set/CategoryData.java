/*
 * Holds one category: its folder name, folder image and business ID as strings, plus the Product
 * list it contains.
 */
package com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set;

import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Db.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

public class CategoryData {
    private String folderName;
    private String folderImg;
    private String businessId;
    /**
     * Starts as an empty list so the no-argument constructor yields a usable collection; the
     * four-argument constructor and setProducts store whatever list they get, including null.
     */
    private List<Product> products = new ArrayList<Product>();

    public CategoryData() {
    }

    public CategoryData(String folderName, String folderImg, String businessId, List<Product> products) {
        this.folderName = folderName;
        this.folderImg = folderImg;
        this.businessId = businessId;
        this.products = products;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public String getFolderImg() {
        return folderImg;
    }

    public void setFolderImg(String folderImg) {
        this.folderImg = folderImg;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public List<Product> getProducts() {
        return products;
    }

    public void setProducts(List<Product> products) {
        this.products = products;
    }

    /**
     * Returns DatabaseHelper.TABLE_NAME, the "Details" table, whatever this object's fields hold.
     */
    public String TableName(){

        return  DatabaseHelper.TABLE_NAME;
    }

}
