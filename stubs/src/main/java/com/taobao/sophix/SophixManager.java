// Stand-in for Aliyun Sophix hot-fix (com.taobao.sophix): not served on Maven Central; a plain
// replacement. No patches are fetched or loaded; the members the app calls keep their values.
package com.taobao.sophix;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SophixManager {
    private static final SophixManager INSTANCE = new SophixManager();

    private volatile List<String> tags = Collections.emptyList();

    private SophixManager() {
    }

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    /** The tags patches would be targeted by (e.g. the user's account). */
    public void setTags(List<String> tags) {
        this.tags = tags == null ? Collections.<String>emptyList()
                : Collections.unmodifiableList(new ArrayList<>(tags));
        Log.i("Sophix", "tags " + this.tags);
    }

    public List<String> getTags() {
        return tags;
    }
}
