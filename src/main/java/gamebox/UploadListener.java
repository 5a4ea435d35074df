/*
 * Callback given the uploaded file's URL, or null when the upload did not succeed.
 */
package gamebox;

public interface UploadListener {
    void onUploaded(String path);
}
