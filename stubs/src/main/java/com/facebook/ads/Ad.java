// Stand-in for Audience Network's ad type, which its callbacks hand back.
package com.facebook.ads;

public interface Ad {
}
