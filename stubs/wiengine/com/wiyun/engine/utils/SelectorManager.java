// Stand-in for the WiEngine SelectorManager: keeps TargetSelectors by name so the engine side (or
// a test) can call back into the app by name.
package com.wiyun.engine.utils;

import java.util.HashMap;
import java.util.Map;

public class SelectorManager {

	private static final SelectorManager INSTANCE = new SelectorManager();

	private final Map<String, TargetSelector> selectors = new HashMap<String, TargetSelector>();

	public static SelectorManager getInstance() {
		return INSTANCE;
	}

	public synchronized void setSelector(String name, TargetSelector selector) {
		selectors.put(name, selector);
	}

	public synchronized TargetSelector getSelector(String name) {
		return selectors.get(name);
	}

	/** Invokes the selector registered under name; false if there is none. */
	public boolean invoke(String name, Object... args) {
		TargetSelector selector = getSelector(name);
		if (selector == null) {
			return false;
		}
		selector.invoke(args);
		return true;
	}
}
