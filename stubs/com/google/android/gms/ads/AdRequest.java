// Stand-in for the ad service's request, which is not rebuilt here: the builder takes the test
// devices (b) and the flag (a) the app gives it, and nothing is ever sent anywhere.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public Builder b(String testDevice) {
            return this;
        }

        public Builder a(boolean flag) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
