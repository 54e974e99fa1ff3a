/*
 * Stand-in for Google Play services' GoogleSignInAccount (Google sign-in): the signed-in account's
 * display name and e-mail, made by the Auth stand-in from the result intent's extras.
 */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String displayName;
    private final String email;

    public GoogleSignInAccount(String displayName, String email) {
        this.displayName = displayName;
        this.email = email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }
}
