/*
 * Holds one recommended app's display data: a name, three image strings, a link, a type and a
 * rating. Each getter returns the field its setter wrote under another name, for example setIcon
 * with getDefaultImage and setLink with getAppLink. Rating has a setter but no getter, so it can
 * only be read through the public field.
 */
package com.ul.screen.mirroring.RK1_exit;

/**
 * One recommended app from the recommended-apps server. The parsers fill it with the setters and
 * the adapter reads it with the getters: one set of fields behind both names.
 */
public class RK1_RecommandDatabaseModel {
    /**
     * All fields are public and start as null, or 0 for rating, so a field the parsers never set
     * returns null from its getter.
     */
    public String name, icon, icon2, icon3, link, type;
    public float rating;

    public void setName(String name) {
        this.name = name;
    }

    public String getAppName() {
        return name;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDefaultImage() {
        return icon;
    }

    public void setIcon2(String icon2) {
        this.icon2 = icon2;
    }

    public String getSecondImage() {
        return icon2;
    }

    public void setIcon3(String icon3) {
        this.icon3 = icon3;
    }

    public String getThirdImage() {
        return icon3;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getAppLink() {
        return link;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }
}
