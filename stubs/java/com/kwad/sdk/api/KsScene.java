/* Stand-in for the Kuaishou ad SDK (not served): the ad placement a request is for. */
package com.kwad.sdk.api;

public class KsScene {

    public static class Builder {
        public Builder(long posId) {
        }

        public KsScene build() {
            return new KsScene();
        }
    }
}
