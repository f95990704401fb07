package com.ul.screen.mirroring.host;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Starts the stand-in server and installs every stand-in that the app's servers need. */
public final class Servers {

    private Servers() {
    }

    public static void install() throws IOException {
        StubServer.start();
        ConfigServer.install();
        PushServer.install();
        // The home screen asks the push server's host for the recommended apps, the exit dialog
        // the recommended-apps host: both answer the same list.
        StubServer.alias("api2.pushservice.example/v1/recommended", "api.recommend.example/v1/recommended");
        // The location lookup of the home screen's VPN dialog.
        StubServer.alias("pro.ip-api.com/json/", "pro.ip-api.com/location.json");
        // Firebase's installation server is not reached from here: it answers "not found".
        StubServer.route("firebaseinstallations.googleapis.com/v1/projects/screen-mirroring-stand-in/installations", request -> null);
        // The video host holds one video, served under each of the VIDEO_COUNT (50 by default) names.
        for (int i = 1; i < 50; i++) {
            StubServer.alias("media.example/sax_player/video" + i + ".mp4", "media.example/sax_player/video0.mp4");
        }
    }

    public static String read(String hostAndPath) {
        try {
            return new String(Files.readAllBytes(StubServer.data(hostAndPath).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}
