/*
 * A mutable holder with public fields and setters. The list reads two values through getDetails
 * and getFileName, and these return the same size and name strings as the plain fields. extension
 * is only ever set here.
 */
package com.calvanor.cast.appcontent.Models;

/**
 * One document found in the MediaStore: its path, its name with extension, the extension and the
 * formatted size shown as the detail line.
 */
public class PdfModel {

    public String path;
    public String name;
    public String extension;
    public String size;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setSize(String size) {
        this.size = size;
    }

    /**
     * The detail line is the size string exactly as stored, with nothing added, so whoever fills
     * the model decides its format.
     */
    public String getDetails() {
        return size;
    }

    public String getFileName() {
        return name;
    }
}
