package unnamed;

import com.dorbenex.rescue.app.ServerConfig;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.common.Zone;

/**
 * Qiniu upload zone: a FixedZone whose only upload host is the server of ServerConfig, so form
 * uploads go to POST "/" there. The SDK builds the URL as "http(s)://" + host from
 * Configuration.useHttps, which defaults to true and which the callers do not set; the zone
 * therefore picks the scheme itself from the server setting.
 */
public class QiNiuConfig {

    public static final Zone zone = new ServerZone();

    private QiNiuConfig() {
    }

    private static class ServerZone extends Zone {

        private FixedZone fixed;
        private String host;

        /** Rebuilt when the server setting changes, so a test can set it late. */
        private synchronized FixedZone fixed() {
            String current = ServerConfig.hostAndPort();
            if (fixed == null || !current.equals(host)) {
                host = current;
                fixed = new FixedZone(new String[]{current});
            }
            return fixed;
        }

        @Override
        public String upHost(String token, boolean useHttps, String frozenDomain) {
            return fixed().upHost(token, ServerConfig.isHttps(), frozenDomain);
        }

        @Override
        public void frozenDomain(String upHostUrl) {
            fixed().frozenDomain(upHostUrl);
        }

        @Override
        public void preQuery(String token, QueryHandler complete) {
            fixed().preQuery(token, complete);
        }

        @Override
        public boolean preQuery(String token) {
            return fixed().preQuery(token);
        }
    }
}
