// Stand-in for the ad service's request, which is not rebuilt here: the builder takes the test
// devices and the child-directed flag the app gives it, and nothing is ever sent anywhere.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public Builder addTestDevice(String testDevice) {
            return this;
        }

        public Builder tagForChildDirectedTreatment(boolean childDirected) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
