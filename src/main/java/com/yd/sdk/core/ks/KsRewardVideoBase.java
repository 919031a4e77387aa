/*
 * Empty AdBase subclass that KsRewardVideoAd2 extends.
 */
package com.yd.sdk.core.ks;

import com.yd.sdk.core.base.AdBase;

public abstract class KsRewardVideoBase extends AdBase {
}
