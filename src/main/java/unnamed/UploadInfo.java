/*
 * Mutable public holder for one upload: the file's md5 and path, token info, bucket, region, key
 * and url.
 */
package unnamed;

import com.taobao.android.tlog.protocol.model.reply.base.UploadTokenInfo;

public class UploadInfo {
    public String md5;
    public String path;
    public UploadTokenInfo tokenInfo;
    public String bucket;
    public String region;
    public String key;
    public String url;
}
