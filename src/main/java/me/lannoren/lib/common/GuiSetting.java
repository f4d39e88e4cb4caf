package me.lannoren.lib.common;

import me.lannoren.lib.TechClass;

/**
 * Title, size and first free slot of a GUI; its items are read from guis.<name>.items in style.yml.
 */
public class GuiSetting {

	private final String name;
	private String title;
	private final int size;
	private int starting = 1;

	public GuiSetting(String name, String title, int size) {
		this.name = name;
		this.title = title;
		this.size = size;
	}

	public CustomItem getItem(String item) {
		return TechClass.getStyleFile().getItem("guis." + name + ".items." + item);
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getSize() {
		return size;
	}

	public int getStarting() {
		return starting;
	}

	public void setStarting(int starting) {
		this.starting = starting;
	}

}
