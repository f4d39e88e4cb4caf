package me.lannoren.lib.config.simple;

public class SimpleValue<T> {

	private final String key;
	private final T defaultValue;
	private T value;
	SimpleConfig config;

	public SimpleValue(String key, T defaultValue) {
		this.key = key;
		this.defaultValue = defaultValue;
	}

	// Reads the file unless cache is set and a value was read before
	@SuppressWarnings("unchecked")
	public T get(boolean cache) {
		if (!cache || value == null) {
			Object stored = config.get(key);
			value = stored == null ? defaultValue : (T) stored;
		}
		return value;
	}

	public void set(T value, boolean save) {
		this.value = value;
		config.set(key, value, save);
	}

}
