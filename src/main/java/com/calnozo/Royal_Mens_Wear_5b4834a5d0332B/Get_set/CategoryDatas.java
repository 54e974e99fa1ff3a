/*
 * Stores one category as six String fields, filled through setters after the empty constructor.
 * Every field has both a getter and a setter except parent_id, which can only be set. child is
 * kept as a String, so a caller comparing it with zero must parse it first.
 */
package com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set;

/**
 * One category of a level list: id, name, image path, child count, parent id and notes.
 */
public class CategoryDatas {
    private String image_path;
    private String id;
    private String category_name;
    private String child;
    private String parent_id;
    private String notes;

    public CategoryDatas() {
    }

    public String getImage_path() {
        return image_path;
    }

    public void setImage_path(String image_path) {
        this.image_path = image_path;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getChild() {
        return child;
    }

    public void setChild(String child) {
        this.child = child;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }
}
