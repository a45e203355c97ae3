// Stand-in for the StartApp ad SDK (not available from a registry): an ad that a load fills.
package com.startapp.android.publish;

public class Ad {
}
