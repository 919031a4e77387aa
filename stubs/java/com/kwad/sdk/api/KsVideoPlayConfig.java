/* Stand-in for the Kuaishou ad SDK (not served): playback options when showing a video ad. */
package com.kwad.sdk.api;

public class KsVideoPlayConfig {
}
