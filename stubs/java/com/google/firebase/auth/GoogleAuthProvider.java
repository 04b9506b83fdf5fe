// Stand-in for Firebase Auth (not served by any registry here): turns Google tokens into a credential.
package com.google.firebase.auth;

public class GoogleAuthProvider {
    // The tokens are not kept: with no Google service here, such a credential can never be verified.
    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential("google.com");
    }
}
