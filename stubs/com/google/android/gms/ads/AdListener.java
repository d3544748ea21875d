// Stand-in for the ad service's AdListener (not served here): the members that the app calls.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
