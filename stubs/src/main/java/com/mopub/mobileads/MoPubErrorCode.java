// Stand-in for MoPub's load error codes.
package com.mopub.mobileads;

public enum MoPubErrorCode {
    NO_FILL
}
