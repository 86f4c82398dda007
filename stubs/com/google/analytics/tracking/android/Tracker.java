// Stand-in for the Google Analytics SDK v3 class com.google.analytics.tracking.android.Tracker.
// The code only declares a field of this type.
package com.google.analytics.tracking.android;

public class Tracker {
}
