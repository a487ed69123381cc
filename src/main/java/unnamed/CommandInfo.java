package unnamed;

import com.alibaba.fastjson.JSONObject;

/**
 * A remote log command as CommandParser reads it: the raw message, the values from its
 * "X-Rdwp-*" headers and its "data" object. A plain holder; fields start as null.
 */
public class CommandInfo {
    public byte[] rawData;
    public String extraData;
    public String extraInfo;
    public String type;
    public String appKey;
    public String appId;
    public String requestId;
    public String opCode;
    public String replyId;
    public String replyCode;
    public String sessionId;
    public String replyMessage;
    public JSONObject data;
}
