// Stand-in for the Facebook Android SDK 3.x class com.facebook.FacebookOperationCanceledException.
package com.facebook;

public class FacebookOperationCanceledException extends FacebookException {
}
