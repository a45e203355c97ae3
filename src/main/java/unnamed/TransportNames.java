/*
 * Holds a shared, modifiable list of three transport names, filled once when the class loads.
 */
package unnamed;

import java.util.ArrayList;

public class TransportNames {
	public static final ArrayList<String> transports = new ArrayList<>();

	static {
		transports.add("ibb");
		transports.add("rtp");
		transports.add("unreliable_ping");
	}
}
