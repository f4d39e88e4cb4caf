/*
 * Pairs a channel's id and title; getIdentity rebuilds an id-based ChannelIdentity from the id.
 */
package me.lannoren.ytbridge.u441onnection.objects;

public record Channel(String id, String title) {

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public ChannelIdentity getIdentity() {
		return ChannelIdentity.fromID(id);
	}

}
