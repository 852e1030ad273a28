// Plain stand-in for the Facebook Audience Network SDK type com.facebook.ads.Ad.
// Ad services are not rebuilt here; no real ad is ever shown.
package com.facebook.ads;

/**
 * Any ad that reports to an {@link AdListener}. The stand-in needs no members.
 */
public interface Ad {
}
