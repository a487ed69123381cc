/*
 * Contract a logger consults to decide whether and how much to log: an on/off switch, an end time,
 * levels and per-category filters, plus hooks that compress text and encrypt byte buffers.
 */
package com.taobao.tao.log;

import java.util.Map;

/**
 * 日志的控制器，可以通过实现此接口来控制日志的详细程度.
 */
public interface LogController {
    public boolean isOpenLog();

    public void destroyLog(boolean isDestroy);

    public void openLog(boolean isOpen);

    public void setEndTime(long endTimeMills);

    public LogLevel getLogLevel(String category);

    public String compress(String content);

    public void setModuleFilter(Map<String, LogLevel> filterList);

    public boolean isFilter(LogLevel level, String category);

    public boolean checkLogLength(String category);

    public void setLogLevel(String level);

    public byte[] ecrypted(byte[] buf);

    public byte[] ecrypted(byte[] buf, int i, int pos);
}
