package com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set;

/**
 * One tracking step of an order: status, time and notes.
 */
public class Order_Tracking {
    private String status;
    private String time;
    private String notes;

    public Order_Tracking(String status, String time, String notes) {
        this.status = status;
        this.time = time;
        this.notes = notes;
    }
}
