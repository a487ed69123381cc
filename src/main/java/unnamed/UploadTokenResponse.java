/*
 * Fills its public fields from a fastjson object, setting each one only when its key is present,
 * so absent keys leave earlier values unchanged.
 */
package unnamed;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taobao.android.tlog.protocol.model.reply.base.UploadTokenInfo;

public class UploadTokenResponse {
    public String tokenType;
    public String uploadId;
    public UploadTokenInfo[] tokenInfos;

    public void parse(com.alibaba.fastjson.JSON json, CommandInfo requestInfo) throws Exception {
        // The cast throws ClassCastException when json is a JSONArray, and that exception passes
        // straight to the caller.
        JSONObject tmpJson = (JSONObject) json;
        if (tmpJson.containsKey("tokenType")) {
            tokenType = tmpJson.getString("tokenType");
        }
        if (tmpJson.containsKey("uploadId")) {
            uploadId = tmpJson.getString("uploadId");
        }
        if (tmpJson.containsKey("tokenInfos")) {
            JSONArray tokenArray = tmpJson.getJSONArray("tokenInfos");
            // A null or empty array returns early and leaves tokenInfos as it was; otherwise each
            // element is converted to UploadTokenInfo.
            if (tokenArray == null || tokenArray.size() <= 0) {
                return;
            }

            tokenInfos = tokenArray.toJavaList(UploadTokenInfo.class).toArray(new UploadTokenInfo[0]);
        }
    }
}
