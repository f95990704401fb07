package com.google.firebase.auth;

/**
 * Stand-in for Firebase Authentication (FirebaseAuth), which no registry here serves: the app only
 * takes the shared instance, as the video-call room list does.
 */
public class FirebaseAuth {

    private static FirebaseAuth instance;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }
}
