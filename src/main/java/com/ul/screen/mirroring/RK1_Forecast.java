/*
 * Holds one final text string that RK1_ForecastAdapter shows per row.
 */
package com.ul.screen.mirroring;

public class RK1_Forecast {

    public final String text;

    public RK1_Forecast(String text) {

        this.text = text;
    }

    public String getText() {
        return text;
    }
}
