package me.lannoren.ytbridge.u441onnection.objects;

import java.util.regex.*;

public record ChannelIdentity(String id, String handle) {
	private static final Pattern URL = Pattern.compile("https?://(www\\.)?youtube\\.com/(channel/|@)([\\w.-]+)/?");

	public static ChannelIdentity fromURL(String url) {
		Matcher matcher = URL.matcher(String.valueOf(url).trim());
		return !matcher.matches() ? null : matcher.group(2).equals("@") ? new ChannelIdentity(null, matcher.group(3)) : fromID(matcher.group(3));
	}

	public static ChannelIdentity fromID(String id) { return id == null ? null : new ChannelIdentity(id, null); }
	public String getUrl() { return "https://www.youtube.com/" + (id != null ? "channel/" + id : "@" + handle); }
	public String getQuery() { return id != null ? "id=" + id : "forHandle=@" + handle; }
}
