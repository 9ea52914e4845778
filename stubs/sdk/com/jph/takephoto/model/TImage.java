/*
 * Stand-in for the TakePhoto library (com.jph.takephoto), which no package registry serves.
 */
package com.jph.takephoto.model;

public class TImage {

    private final String path;

    private TImage(String path) {
        this.path = path;
    }

    public static TImage of(String path) {
        return new TImage(path);
    }

    public String getPath() {
        return path;
    }
}
