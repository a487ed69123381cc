package unnamed;

/**
 * What a host lookup gives back: the server, the host name, the IP it resolved to and where that
 * IP came from. IpHostResult is the plain-field implementation.
 */
public abstract class HostResult {

    public abstract String getServerId();

    public abstract String getHost();

    public abstract String getIp();

    public abstract String getSource();

    /** When the IP was prefetched, or null when it was not. */
    public abstract Long getIpPrefetchedTime();

    public abstract String getHttpVersion();
}
