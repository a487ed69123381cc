/*
 * Turns a JSON command string and caller-supplied values into a CommandInfo, and turns Base64
 * content into UTF-8 text. One shared instance is reached through getInstance and kept in a holder
 * class. parseCommandInfo copies the raw bytes and extra strings unchanged. It fills type, the
 * X-Rdwp header fields and data only when their keys are present, so absent keys leave those
 * fields at their defaults.
 */
package com.taobao.android.tlog.protocol;

import com.alibaba.fastjson.JSONObject;

import unnamed.CommandInfo;

public class CommandParser {
    private CommandParser() {
    }

    public static synchronized CommandParser getInstance() {
        return SingletonHolder.instance;
    }

    public CommandInfo parseCommandInfo(byte[] rawData, String json, String extraInfo, String extraData) throws Exception {
        // Malformed JSON makes this call throw, and the exception passes to the caller.
        JSONObject parseObject = com.alibaba.fastjson.JSON.parseObject(json);
        CommandInfo commandInfo = new CommandInfo();
        commandInfo.rawData = rawData;
        commandInfo.extraData = extraData;
        commandInfo.extraInfo = extraInfo;
        if (parseObject.containsKey("type")) {
            commandInfo.type = parseObject.getString("type");
        }
        if (parseObject.containsKey("headers")) {
            // This cast requires headers to be a JSON object; any other value type fails with
            // ClassCastException.
            JSONObject headers = (JSONObject) parseObject.get("headers");
            if (headers.containsKey("X-Rdwp-App-Key")) {
                commandInfo.appKey = headers.getString("X-Rdwp-App-Key");
            }
            if (headers.containsKey("X-Rdwp-App-Id")) {
                commandInfo.appId = headers.getString("X-Rdwp-App-Id");
            }
            if (headers.containsKey("X-Rdwp-Request-Id")) {
                commandInfo.requestId = headers.getString("X-Rdwp-Request-Id");
            }
            if (headers.containsKey("X-Rdwp-Op-Code")) {
                commandInfo.opCode = headers.getString("X-Rdwp-Op-Code");
            }
            if (headers.containsKey("X-Rdwp-Reply-Id")) {
                commandInfo.replyId = headers.getString("X-Rdwp-Reply-Id");
            }
            if (headers.containsKey("X-Rdwp-Reply-Code")) {
                commandInfo.replyCode = headers.getString("X-Rdwp-Reply-Code");
            }
            if (headers.containsKey("X-Rdwp-Session-Id")) {
                commandInfo.sessionId = headers.getString("X-Rdwp-Session-Id");
            }
            if (headers.containsKey("X-Rdwp-Reply-Message")) {
                commandInfo.replyMessage = headers.getString("X-Rdwp-Reply-Message");
            }
        }
        if (parseObject.containsKey("data")) {
            commandInfo.data = parseObject.getJSONObject("data");
        }
        return commandInfo;
    }

    /**
     * Only encoded is read, and first, second and third are ignored. The bytes are decoded with
     * default Base64 flags and read as UTF-8.
     */
    public String parseContent(String first, String second, String third, byte[] encoded) throws Exception {
        return new String(android.util.Base64.decode(encoded, android.util.Base64.DEFAULT), "utf-8");
    }

    /**
     * The instance is built when this holder class is first loaded, which happens on the first
     * getInstance call.
     */
    private static class SingletonHolder {
        private static CommandParser instance = new CommandParser();
    }
}
