/*
 * An Android service that hosts a NanoHTTPD server for as long as the service lives: onCreate
 * starts it and onDestroy stops it. START_STICKY asks the system to recreate the service after it
 * is killed. Each request's URI path is resolved against primary external storage, and the file is
 * streamed back with a MIME type guessed from its name.
 */
package com.galnelin;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import fi.iki.elonen.NanoHTTPD;

/**
 * Serves the device's files over HTTP on port 8080, so a Cast receiver can load the URL that
 * Cast_Util.castMedia builds: the path after the port is the file's path under primary storage.
 */
public class Cast_WebService extends Service {

    /**
     * Assigned in onCreate, so it is null before the service is created.
     */
    public WebServer server;

    @Override
    public void onCreate() {
        super.onCreate();
        server = new WebServer();
        try {
            // start() binds port 8080 and listens on its own thread. A failure, such as the port
            // already being in use, is only logged.
            server.start();
        } catch (IOException e) {
            Log.e("Cast_WebService", "Could not start the web server", e);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system recreates a killed sticky service with a null intent, which this method never
        // reads.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        server.stop();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }

    public static class WebServer extends NanoHTTPD {

        public WebServer() {
            super(8080);
        }

        @Override
        public Response serve(IHTTPSession session) {
            // For example, the URI /DCIM/a.mp4 maps to the file DCIM/a.mp4 under the external
            // storage root.
            File file = new File(Environment.getExternalStorageDirectory(), session.getUri());
            // A directory and a missing path both get the same 404 plain-text reply.
            if (!file.isFile()) {
                return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "Not found");
            }
            try {
                // The body is streamed from the open FileInputStream, with file.length() as the
                // fixed content length.
                return newFixedLengthResponse(Response.Status.OK, getMimeTypeForFile(file.getName()),
                        new FileInputStream(file), file.length());
            } catch (IOException e) {
                return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, MIME_PLAINTEXT, e.getMessage());
            }
        }
    }
}
