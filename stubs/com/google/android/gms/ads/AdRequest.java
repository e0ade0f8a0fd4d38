// Stand-in for the Google Mobile Ads AdRequest: the ad service is not rebuilt here, so a request
// carries nothing.
package com.google.android.gms.ads;

public final class AdRequest
{
    private AdRequest()
    {
    }

    public static final class Builder
    {
        public Builder()
        {
        }

        public AdRequest build()
        {
            return new AdRequest();
        }
    }
}
