/* Stand-in for the ad network's SDK, which is not rebuilt here: it has no ad to give. */
package com.facebook.ads;

public interface Ad {
}
