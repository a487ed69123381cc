package unnamed;

import android.content.Context;

import java.io.InputStream;

@Deprecated
public abstract class InputStreamLoader {

    private InputStream stream;
    private final Context context;

    public InputStreamLoader(Context context) {
        this.context = context;
    }

    // implemented by the child to load the input stream
    public abstract InputStream get(Context context);

    // closes the loaded input stream
    public final void close() {
        // The field is not cleared, so a later loadInputStream returns this same closed stream.
        com.alibaba.fastjson.util.IOUtils.close(stream);
    }

    // loads the input stream once and returns the cached one afterwards
    public InputStream loadInputStream() {
        // A null result from get is not cached, so get runs again on the next call.
        if (stream == null) {
            stream = get(context);
        }
        return stream;
    }
}
