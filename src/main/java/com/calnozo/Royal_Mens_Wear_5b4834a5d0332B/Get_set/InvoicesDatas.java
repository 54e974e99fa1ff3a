/*
 * Built empty and then given a message, a date and a list of Multipleinvoice entries through
 * setters. None of the three fields has a getter, and the list is kept as the reference passed in.
 */
package com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set;

import java.util.List;

/**
 * One invoice message with its date and attached files.
 */
public class InvoicesDatas {
    private String message;
    private String date;
    private List<Multipleinvoice> attach_files;

    public InvoicesDatas() {
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setAttach_files(List<Multipleinvoice> attach_files) {
        this.attach_files = attach_files;
    }
}
