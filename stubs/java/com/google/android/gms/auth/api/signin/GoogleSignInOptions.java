/*
 * Stand-in for Google Play services' GoogleSignInOptions (Google sign-in), with only the members
 * the app calls: DEFAULT_SIGN_IN and a Builder with requestEmail() and build(). It holds nothing.
 */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {

    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions();

    public static class Builder {

        public Builder(GoogleSignInOptions options) {
        }

        public Builder requestEmail() {
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions();
        }
    }
}
