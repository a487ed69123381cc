package unnamed;

/**
 * What Uploader.startUpload is asked to upload. The code uses no members of it, so it declares
 * none.
 */
public class UploadRequest {
}
