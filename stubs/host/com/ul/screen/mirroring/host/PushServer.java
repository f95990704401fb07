package com.ul.screen.mirroring.host;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the push server's device registration (https://api2.pushservice.example/v1/register,
 * called by Server.registerDevice): stores the posted device fields under the device token and
 * answers {"api_key": ...}. A post without a device token is answered without an api_key.
 */
public final class PushServer {

    /** Registered devices: device token to the posted fields plus the api_key given. */
    @SuppressWarnings("unchecked")
    public static final Map<String, Map<String, String>> devices;

    static {
        // Shared by every Robolectric sandbox, as StubServer's state is.
        synchronized (System.getProperties()) {
            devices = (Map<String, Map<String, String>>) System.getProperties().computeIfAbsent("stubs.push.devices", k -> new ConcurrentHashMap<>());
        }
    }

    private PushServer() {
    }

    public static void install() throws IOException {
        StubServer.start();
        StubServer.route("api2.pushservice.example/v1/register", request -> register(request[2]));
    }

    private static String register(String body) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        String token = fields.get("device_token");
        if (token == null || token.isEmpty()) {
            return "{\"status\":\"error\",\"message\":\"device_token is required\"}";
        }
        String apiKey = devices.containsKey(token) ? devices.get(token).get("api_key") : UUID.randomUUID().toString();
        fields.put("api_key", apiKey);
        devices.put(token, fields);
        return "{\"status\":\"success\",\"api_key\":\"" + apiKey + "\"}";
    }
}
