// Stand-in for the WiEngine TargetSelector: a target object and the name of one of its methods,
// invoked by reflection.
package com.wiyun.engine.utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class TargetSelector {

	private final Object target;
	private final String method;

	public TargetSelector(Object target, String method) {
		this.target = target;
		this.method = method;
	}

	/** Calls the target's method with that name and as many parameters as there are args. */
	public Object invoke(Object... args) {
		int count = args == null ? 0 : args.length;
		for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
			for (Method m : c.getDeclaredMethods()) {
				if (m.getName().equals(method) && m.getParameterTypes().length == count) {
					m.setAccessible(true);
					try {
						return m.invoke(target, args);
					} catch (InvocationTargetException e) {
						Throwable cause = e.getCause();
						if (cause instanceof RuntimeException) {
							throw (RuntimeException) cause;
						}
						if (cause instanceof Error) {
							throw (Error) cause;
						}
						throw new RuntimeException(cause);
					} catch (IllegalAccessException e) {
						throw new RuntimeException(e);
					}
				}
			}
		}
		throw new IllegalArgumentException("no method " + method + " with " + count
				+ " parameters on " + target.getClass().getName());
	}
}
