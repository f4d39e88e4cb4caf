/*
 * Lists a channel's uploads in two steps. The uploads playlist id comes from the shared youtube
 * object's getUploadID, then one playlistItems page is requested and each item's snippet becomes a
 * Video, in response order. No page token is followed.
 */
package me.lannoren.ytbridge.u441onnection.caches;

import java.util.ArrayList;

import me.lannoren.ytbridge.YouTubeBridge;
import me.lannoren.ytbridge.u441onnection.objects.ChannelIdentity;
import me.lannoren.ytbridge.u441onnection.objects.Video;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

// The first page (up to 50) of the channel's uploads
public class VideoCache extends Cache<ArrayList<Video>> {

	@Override
	protected ArrayList<Video> fetch(ChannelIdentity identity) throws Exception {
		ArrayList<Video> videos = new ArrayList<>();
		String playlist = YouTubeBridge.i.youtube.getUploadID(identity);
		for (JsonElement item : request("/playlistItems?part=snippet&maxResults=50&playlistId=" + playlist).getAsJsonArray("items")) {
			JsonObject snippet = item.getAsJsonObject().getAsJsonObject("snippet");
			// resourceId.videoId is taken rather than the item's own id, because Video.getUrl
			// builds watch?v= links from this id.
			videos.add(new Video(snippet.getAsJsonObject("resourceId").get("videoId").getAsString(), snippet.get("title").getAsString(),
					snippet.get("description").getAsString()));
		}
		return videos;
	}

}
