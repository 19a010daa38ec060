// Stand-in for the WiEngine Weather event: keeps the last weather status and temperature it was told.
package com.wiyun.engine.events;

public class Weather {

	private static final Weather INSTANCE = new Weather();

	private int status;
	private int temperature;

	public static Weather getInstance() {
		return INSTANCE;
	}

	public synchronized void weatherChanged(int status, int temperature) {
		this.status = status;
		this.temperature = temperature;
	}

	public synchronized int getStatus() {
		return status;
	}

	public synchronized int getTemperature() {
		return temperature;
	}
}
