/*
 * Holds a single method, handleAdText, which accepts ad text and does nothing with it.
 */
package com.ul.screen.mirroring.RK1_Ads;

public
class RK1_Big_Ad_Model {

    public void handleAdText(String adText) {}
}
