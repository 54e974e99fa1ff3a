/*
 * Stand-in for the Crashlytics crash-reporting kit: the app only creates one to hand to
 * Fabric.with. It reports nothing.
 */
package com.crashlytics.android;

public class Crashlytics {
}
