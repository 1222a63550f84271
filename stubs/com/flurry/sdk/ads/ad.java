// Stand-in for the ads SDK's ad object that keeps the view it is shown in.
package com.flurry.sdk.ads;

public class ad extends ab {
}
