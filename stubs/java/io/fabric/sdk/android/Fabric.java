/*
 * Stand-in for Fabric's entry point (io.fabric.sdk.android.Fabric), with the one member the app
 * calls: with(context, kits...). It keeps nothing and starts nothing.
 */
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    public static void with(Context context, Object... kits) {
    }
}
