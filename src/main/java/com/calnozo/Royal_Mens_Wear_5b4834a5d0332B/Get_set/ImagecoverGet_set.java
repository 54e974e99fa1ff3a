/*
 * Wraps a list of Covertype entries; the no-argument constructor leaves an empty list rather than
 * null, while the other constructor stores the given list.
 */
package com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set;

import java.util.ArrayList;
import java.util.List;

public class ImagecoverGet_set {
    public ImagecoverGet_set() {
    }

    public ImagecoverGet_set(List<Covertype> img) {
        this.img = img;
    }

    public List<Covertype> getImg() {
        return img;
    }

    public void setImg(List<Covertype> img) {
        this.img = img;
    }

    private List<Covertype> img = new ArrayList<Covertype>();



}
