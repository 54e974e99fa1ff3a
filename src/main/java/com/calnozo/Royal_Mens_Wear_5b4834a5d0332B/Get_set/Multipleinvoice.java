package com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set;

/**
 * One attached file of an invoice: path and type.
 */
public class Multipleinvoice {
    private String path;
    private String type;

    public Multipleinvoice(String path, String type) {
        this.path = path;
        this.type = type;
    }
}
