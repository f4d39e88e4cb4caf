/*
 * Holds one upload's id, title and description; getUrl turns the id into a watch link.
 */
package me.lannoren.ytbridge.u441onnection.objects;

public record Video(String id, String title, String description) {

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public String getUrl() {
		return "https://www.youtube.com/watch?v=" + id;
	}

}
