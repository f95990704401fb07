/*
 * Holds one language row's title, which the adapter shows as that row's text.
 */
package com.ul.screen.mirroring.RK1_Guide;

public class RK1_Lnaguage_Model {
    public String title;

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String str) {
        this.title = str;
    }

    public void setPosition(int i) {
    }
}
