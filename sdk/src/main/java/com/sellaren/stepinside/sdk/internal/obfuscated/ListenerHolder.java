/*
 * Holds one replaceable event listener plus a registry and an entry list, each created once per
 * instance.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.ArrayList;

public class ListenerHolder  implements Observable {

	protected EventSink listener;

	protected final Registry registry = new Registry();

	protected final ArrayList entries = new ArrayList();

	public void setListener(EventSink listener) {
		this.listener = listener;
	}

}
