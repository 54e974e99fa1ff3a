/*
 * Stand-in for Google Play services' Auth entry point (Google sign-in), with only the members the
 * app calls: GOOGLE_SIGN_IN_API and GoogleSignInApi.getSignInIntent / getSignInResultFromIntent.
 *
 * getSignInIntent returns an Intent with the action "com.google.android.gms.auth.GOOGLE_SIGN_IN"
 * (nothing answers it). The result intent handed to getSignInResultFromIntent stands for the
 * picked account: it succeeds only when the intent carries both String extras
 *   "display_name"  the account's display name
 *   "email"         the account's e-mail address
 * and fails otherwise (no intent, e.g. a cancelled sign-in, or a missing extra).
 */
package com.google.android.gms.auth.api;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;

public final class Auth {

    public static final Object GOOGLE_SIGN_IN_API = new Object();

    public static final SignInApi GoogleSignInApi = new SignInApi();

    private Auth() {
    }

    public static class SignInApi {

        public Intent getSignInIntent(GoogleApiClient client) {
            return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
        }

        public GoogleSignInResult getSignInResultFromIntent(Intent data) {
            if (data == null || !data.hasExtra("display_name") || !data.hasExtra("email")) {
                return new GoogleSignInResult(null);
            }
            return new GoogleSignInResult(new GoogleSignInAccount(data.getStringExtra("display_name"), data.getStringExtra("email")));
        }
    }
}
