/*
 * Built empty and then given its message, date_time and image through setters; all three are
 * Strings and none has a getter here.
 */
package com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set;

/**
 * One feedback message with its date and image path.
 */
public class FeedbackModel {
    private String message;
    private String date_time;
    private String image;

    public FeedbackModel() {
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setDate_time(String date_time) {
        this.date_time = date_time;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
