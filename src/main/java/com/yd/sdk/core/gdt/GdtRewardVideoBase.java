/*
 * Empty AdBase subclass that GdtRewardVideoAd extends.
 */
package com.yd.sdk.core.gdt;

import com.yd.sdk.core.base.AdBase;

public abstract class GdtRewardVideoBase extends AdBase {
}
