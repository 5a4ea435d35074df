/*
 * Callback interfaces for video upload outcomes and for fetched cover and video URLs.
 */
package gamebox;

public final class RecordCallbacks {

	public interface UploadCallback {
		void onFailed();

		void onSuccess(String id, String detailUrl);
	}

	public interface VideoUrlCallback {
		void onVideoUrl(String coverUrl, String videoUrl);
	}
}
