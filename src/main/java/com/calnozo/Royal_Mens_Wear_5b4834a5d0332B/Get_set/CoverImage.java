/*
 * Holds a business's logo image and cover image as two strings, set through the constructor or the
 * setters.
 */
package com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set;

public class CoverImage {

    public CoverImage(String business_logo_img, String business_cover_img) {
        this.business_logo_img = business_logo_img;
        this.business_cover_img = business_cover_img;
    }

    public CoverImage() {
    }

    public String getBusiness_logo_img() {
        return business_logo_img;
    }

    public void setBusiness_logo_img(String business_logo_img) {
        this.business_logo_img = business_logo_img;
    }

    public String getBusiness_cover_img() {
        return business_cover_img;
    }

    /**
     * Unlike the other setter, this returns the value it just stored, so a call can be used inside
     * an expression.
     */
    public String setBusiness_cover_img(String business_cover_img) {
        this.business_cover_img = business_cover_img;
        return business_cover_img;
    }

    private  String business_logo_img;
    private  String business_cover_img;
}
