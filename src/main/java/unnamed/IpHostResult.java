/*
 * Holds one resolved address for a host: the server id, the IP, where the IP came from and when it
 * was prefetched, all exposed through the HostResult getters. Every field is fixed at construction
 * except the HTTP version, which is set afterwards.
 */
package unnamed;

public class IpHostResult extends HostResult {

    // 服务器ID
    private final String serverId;

    // 域名
    private final String host;

    // IP地址
    private final String ip;

    // 获取IP的来源
    private final String source;

    // 预取IP的时间
    private final Long ipPrefetchedTime;

    // http协议版本
    private String httpVersion;

    /**
     * httpVersion is not set here, so getHttpVersion returns null until setHttpVersion is called.
     */
    public IpHostResult(String serverId, String host, String ip, String source, Long ipPrefetchedTime) {
        this.serverId = serverId;
        this.host = host;
        this.ip = ip;
        this.source = source;
        this.ipPrefetchedTime = ipPrefetchedTime;
    }

    @Override
    public String getHost() {
        return host;
    }

    @Override
    public String getHttpVersion() {
        return httpVersion;
    }

    @Override
    public String getIp() {
        return ip;
    }

    @Override
    public Long getIpPrefetchedTime() {
        // The time is a boxed Long, so this returns null when the constructor was given null.
        return ipPrefetchedTime;
    }

    @Override
    public String getServerId() {
        return serverId;
    }

    @Override
    public String getSource() {
        return source;
    }

    /**
     * This is the only field that can change after construction.
     */
    public void setHttpVersion(String httpVersion) {
        this.httpVersion = httpVersion;
    }
}
