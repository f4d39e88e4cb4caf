package me.lannoren.ytbridge.u441onnection.caches;

import java.util.ArrayList;
import me.lannoren.ytbridge.YouTubeBridge;
import me.lannoren.ytbridge.u441onnection.objects.*;

public class VideoCache extends Cache<ArrayList<Video>> {
	protected ArrayList<Video> fetch(ChannelIdentity identity) throws Exception {
		var videos = new ArrayList<Video>();
		for (var item : request("/playlistItems?part=snippet&maxResults=50&playlistId=" + YouTubeBridge.i.youtube.getUploadID(identity)).getAsJsonArray("items")) {
			var snippet = item.getAsJsonObject().getAsJsonObject("snippet");
			videos.add(new Video(snippet.getAsJsonObject("resourceId").get("videoId").getAsString(), snippet.get("title").getAsString(), snippet.get("description").getAsString()));
		}
		return videos;
	}
}
