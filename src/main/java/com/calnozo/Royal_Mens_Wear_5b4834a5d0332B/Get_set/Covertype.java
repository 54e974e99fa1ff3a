package com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set;

/**
 * One cover image: path, link (a category id, or "0" for none) and category name.
 */
public class Covertype {
    private String path;
    private String link;
    private String category_name;

    public Covertype(String path, String link, String category_name) {
        this.path = path;
        this.link = link;
        this.category_name = category_name;
    }

    public String getPath() {
        return path;
    }

    public String getLink() {
        return link;
    }

    public String getCategory_name() {
        return category_name;
    }
}
