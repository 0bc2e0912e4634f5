// Stand-in for StartApp's ad SDK, which is not served here: an ad that was received.
package com.startapp.android.publish;

public class Ad {
}
