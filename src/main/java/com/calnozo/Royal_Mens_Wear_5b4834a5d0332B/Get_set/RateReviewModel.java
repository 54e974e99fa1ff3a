/*
 * Plain holder filled field by field after the no-argument constructor; every value, the rating
 * included, is kept as text, so a rating like "4.5" must be parsed by whoever compares or sums it.
 */
package com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set;

/**
 * One rating with its review, author and date.
 */
public class RateReviewModel {
    private String user_id;
    private String name;
    private String img_path;
    /**
     * Text, not a number; no range is enforced here.
     */
    private String rate;
    private String review;
    /**
     * Stored as received; no date format is parsed or checked.
     */
    private String date_time;

    public RateReviewModel() {
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImg_path(String img_path) {
        this.img_path = img_path;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getReview() {
        return review;
    }

    public void setReview(String review) {
        this.review = review;
    }

    public String getDate_time() {
        return date_time;
    }

    public void setDate_time(String date_time) {
        this.date_time = date_time;
    }
}
