package com.ul.screen.mirroring.host;

import com.github.evtevia.Notification.Push.PushUser;
import com.ul.screen.mirroring.RK1_Activity.RK1_SplashActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the ad-config server: answers get_ad_ids2 and Ads/<APP_CODE>.txt with the plain
 * JSON config in stubs/data/config-server.example/config.json, put into the app's wire encoding.
 * The encoding is found at run time as the inverse of the app's own decoding, one character at a
 * time; no table is kept.
 */
public final class ConfigServer {

    private ConfigServer() {
    }

    /** Installs the routes; call it on the main thread, where the app's activity can be made. */
    static void install() {
        Map<Character, Character> inverse = inverse();
        StubServer.route("config-server.example/v1/get_ad_ids2", request -> encodedConfig(inverse));
        StubServer.route("config-server.example/Ads/" + PushUser.APP_CODE + ".txt", request -> encodedConfig(inverse));
    }

    static String encodedConfig(Map<Character, Character> inverse) {
        return encode(Servers.read("config-server.example/config.json").replace("\n", " "), inverse);
    }

    /** For each character, one that the app's decoding turns into it. */
    public static Map<Character, Character> inverse() {
        RK1_SplashActivity splash = new RK1_SplashActivity();
        Map<Character, Character> inverse = new HashMap<>();
        for (char c = 32; c < 127; c++) {
            // decodeString puts a space before what it decodes.
            inverse.putIfAbsent(splash.decodeString(String.valueOf(c)).charAt(1), c);
        }
        return inverse;
    }

    /** The text that the app's decoding turns back into plain. */
    public static String encode(String plain, Map<Character, Character> inverse) {
        StringBuilder out = new StringBuilder();
        for (char c : plain.toCharArray()) {
            Character e = inverse.get(c);
            if (e == null) {
                throw new IllegalArgumentException("the app's encoding has no character for '" + c + "'");
            }
            out.append(e);
        }
        return out.toString();
    }
}
