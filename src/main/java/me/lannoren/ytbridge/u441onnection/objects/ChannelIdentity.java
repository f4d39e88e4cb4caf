package me.lannoren.ytbridge.u441onnection.objects;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A channel by id or by handle.
 */
public record ChannelIdentity(String id, String handle) {

	private static final Pattern URL = Pattern.compile("https?://(www\\.)?youtube\\.com/(channel/|@)([\\w.-]+)/?");

	// youtube.com/channel/<id> or youtube.com/@<handle>, else null
	public static ChannelIdentity fromURL(String url) {
		Matcher matcher = URL.matcher(String.valueOf(url).trim());
		if (!matcher.matches())
			return null;
		return matcher.group(2).equals("@") ? new ChannelIdentity(null, matcher.group(3)) : fromID(matcher.group(3));
	}

	public static ChannelIdentity fromID(String id) {
		return id == null ? null : new ChannelIdentity(id, null);
	}

	public String getUrl() {
		return "https://www.youtube.com/" + (id != null ? "channel/" + id : "@" + handle);
	}

	// The API parameter that names this channel
	public String getQuery() {
		return id != null ? "id=" + id : "forHandle=@" + handle;
	}

}
