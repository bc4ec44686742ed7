// Stand-in for the ad service (Facebook Audience Network): no real ads, no network call.
package com.facebook.ads;

public interface Ad {
}
