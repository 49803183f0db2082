// Stand-in for Audience Network's load and show errors.
package com.facebook.ads;

/**
 * Holds only a message; Audience Network's own AdError also carries an error code.
 */
public class AdError {
    public static final AdError NO_FILL = new AdError("No Fill");
    public static final AdError INTERNAL_ERROR = new AdError("Internal Error");

    private final String mErrorMessage;

    private AdError(String errorMessage) {
        mErrorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }
}
