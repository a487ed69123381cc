// Stand-in for Alibaba TLog protocol (com.taobao.android.tlog.protocol): not served on Maven
// Central. The app's copied TLog files only use this type as a field/array element type, so it
// has no members yet.
package com.taobao.android.tlog.protocol.model.reply.base;

public class UploadTokenInfo {
}
