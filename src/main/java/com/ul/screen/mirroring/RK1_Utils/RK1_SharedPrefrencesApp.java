/*
 * Wrapper around one private preferences file named "BankBalance", with a single editor created in
 * the constructor and reused.
 */
package com.ul.screen.mirroring.RK1_Utils;

import android.content.Context;
import android.content.SharedPreferences;

public class RK1_SharedPrefrencesApp {

    public Context context;
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;
    public String checkIdKey = "check_id";

    public RK1_SharedPrefrencesApp(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("BankBalance", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public void saveString(String key, String value) {
        editor.putString(key, value);
        // commit writes synchronously on the calling thread; its success result is ignored.
        editor.commit();
    }

}
