package unnamed;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

/**
 * Implementations get both the ResponseInfo and the parsed JSON body.
 */
public interface RetryDecider {

    /**
     * Decides whether the request that produced this response should be retried.
     * @return true/false
     */
    boolean shouldRetry(ResponseInfo responseInfo , JSONObject response);
}
