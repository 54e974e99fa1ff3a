/*
 * Mutable holder for one home-page section: built empty, filled by setters, then read for its ids,
 * name, description and type.
 */
package com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set;

/**
 * One home-page section. type is "products" or "category".
 */
public class SectionModel {
    private String image_path;
    /**
     * id and section_id are two separate fields, each with its own getter; setting one leaves the
     * other unchanged.
     */
    private String id;
    private String date_time;
    private String description;
    private String section_id;
    /**
     * Held as a plain string; any value is accepted, including ones outside the two named.
     */
    private String type;
    private String section_name;
    private String status;

    /**
     * All fields are null until set; image_path, date_time and status can be set but not read back
     * here.
     */
    public SectionModel() {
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

    public void setDate_time(String date_time) {
        this.date_time = date_time;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSection_id() {
        return section_id;
    }

    public void setSection_id(String section_id) {
        this.section_id = section_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSection_name() {
        return section_name;
    }

    public void setSection_name(String section_name) {
        this.section_name = section_name;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
