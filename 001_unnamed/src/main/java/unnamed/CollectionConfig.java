package unnamed;

/**
 * Collection intervals in milliseconds, shared by all collectors and set from the current speed.
 * A fix may be recorded once at least the minimum interval has passed since the last one.
 */
final class CollectionConfig {
	/**
	 * Both values derive from LocationCollector.maxFailures, the maximum being ten times it, until
	 * the setters replace them.
	 */
	private static long minInterval = LocationCollector.maxFailures;
	private static long maxInterval = LocationCollector.maxFailures * 10;
	private final LocationCollector collector;

	CollectionConfig(LocationCollector collector) {
		this.collector = collector;
	}

	static synchronized void setMinInterval(long interval) {
		minInterval = interval;
	}

	static synchronized void setMaxInterval(long interval) {
		maxInterval = interval;
	}

	boolean isCollectAllowed() {
		long interval;
		// The read takes the class lock the setters use, so a value set on another thread is seen.
		synchronized (CollectionConfig.class) {
			interval = minInterval;
		}
		return System.currentTimeMillis() - collector.lastTime >= interval;
	}
}
