// Stand-in for the AppLovin MAX SDK: the reward handed to onUserRewarded.
package com.applovin.mediation;

/**
 * Empty here; AppLovin's MaxReward gives a label and an amount.
 */
public class MaxReward {
}
