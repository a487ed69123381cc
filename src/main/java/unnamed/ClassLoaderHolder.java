/*
 * Lazily creates one shared holder and, on first request, caches the class loader that loaded
 * ClassLoaderHolder, logging only that first lookup. Both accessors are synchronized, so
 * concurrent first calls still create one instance and set the loader only once.
 */
package unnamed;

import com.taobao.accs.utl.ALog;

public class ClassLoaderHolder {

    private ClassLoader classLoader = null;

    private static ClassLoaderHolder instance;

    public synchronized static ClassLoaderHolder getInstance() {
        if (instance == null) {
            instance = new ClassLoaderHolder();
        }
        return instance;
    }

    public synchronized ClassLoader getClassLoader() {
        if (classLoader == null) {
            ALog.d("ACCSClassLoader", "getClassLoader");
            classLoader = ClassLoaderHolder.class.getClassLoader();
        }
        return classLoader;
    }
}
