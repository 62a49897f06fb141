// Stand-in for Google Mobile Ads: the status handed to onInitializationComplete.
package com.google.android.gms.ads.initialization;

/**
 * Has no getAdapterStatusMap, which the SDK's status provides.
 */
public class InitializationStatus {
}
