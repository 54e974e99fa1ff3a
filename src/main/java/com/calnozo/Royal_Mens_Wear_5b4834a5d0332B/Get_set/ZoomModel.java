/*
 * Holds a single path string, set through the constructor or setPath and read back unchanged by
 * getPath.
 */
package com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set;

public class ZoomModel {
    private String path;

    public ZoomModel(String path) {
        this.path = path;
    }

    public ZoomModel() {
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
