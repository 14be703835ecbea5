// Stand-in for the UC union ads SDK's ad request (an ad service, not served here): holds the ad id.
package com.ucweb.union.ads;

public class d {
    final String adId;

    private d(String adId) {
        this.adId = adId;
    }

    public static Builder a() {
        return new Builder();
    }

    public static class Builder {
        private String adId;

        public Builder a(String adId) {
            this.adId = adId;
            return this;
        }

        public d a() {
            return new d(adId);
        }
    }
}
