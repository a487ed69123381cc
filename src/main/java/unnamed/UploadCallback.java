package unnamed;

/**
 * Handed to Uploader.startUpload to hear about that upload. The code calls none of its methods,
 * so it declares none.
 */
public interface UploadCallback {
}
