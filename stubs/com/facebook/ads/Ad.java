// Stand-in for the ad network SDK's Ad type, which no registry here serves; only what Splash calls.
package com.facebook.ads;

public interface Ad {
}
