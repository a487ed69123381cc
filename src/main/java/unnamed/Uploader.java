/*
 * Upload client: set meta info, start an upload for a request and key with a callback, or cancel.
 */
package unnamed;

import java.util.Map;

public interface Uploader
{
   void setMetaInfo(Map<String, Object> metaInfo);

   UploadInfo getUploadInfo();

   void startUpload(UploadRequest request, String key, UploadCallback callback);

   void cancel();
}
