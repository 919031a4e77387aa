/* Stand-in for the Yd reward ad SDK (not served): the reward video parameters callers build. */
package com.yd.api.parm;

public class RewardVideoAdParm extends RewardVideoParm<RewardVideoAdParm> {
}
