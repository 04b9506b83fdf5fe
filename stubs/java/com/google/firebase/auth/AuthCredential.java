// Stand-in for Firebase Auth (not served by any registry here): a third-party provider's proof of identity offered for sign-in.
package com.google.firebase.auth;

public class AuthCredential {
    private final String provider;

    AuthCredential(String provider) {
        this.provider = provider;
    }

    String getProvider() {
        return provider;
    }
}
