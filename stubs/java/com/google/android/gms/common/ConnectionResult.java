/*
 * Stand-in for Google Play services' ConnectionResult: the type of
 * GoogleApiClient.OnConnectionFailedListener's argument. The app reads nothing from it.
 */
package com.google.android.gms.common;

public class ConnectionResult {
}
