// Stand-in for HelloDaemon (com.xdandroid.hellodaemon): not served on Maven Central. The app's
// subclass overrides the members under the short names it was built against, so they keep those
// names here: a = should the service stop, b = start the work, c = stop the work, d = is the work
// running, a(Intent, Void) = bind, a(Intent) = the service was killed.
package com.xdandroid.hellodaemon;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * A service that keeps a piece of work going: each start checks whether it should stop (then the
 * work is stopped and the service stops itself) or whether the work still has to be started.
 * It asks to be restarted when the system kills it (START_STICKY).
 */
public abstract class AbsWorkService extends Service {
    private Intent lastIntent;

    /** Whether the service should stop; null means no answer (keep going). */
    public abstract Boolean a(Intent intent, int flags, int startId);

    /** Starts the work. */
    public abstract void b(Intent intent, int flags, int startId);

    /** Stops the work. */
    public abstract void c(Intent intent, int flags, int startId);

    /** Whether the work is running; null means unknown (treated as not running). */
    public abstract Boolean d(Intent intent, int flags, int startId);

    /** Binder for clients; may be null. */
    public abstract IBinder a(Intent intent, Void unused);

    /** Called when the service goes away while the work was meant to run. */
    public abstract void a(Intent intent);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        lastIntent = intent;
        if (Boolean.TRUE.equals(a(intent, flags, startId))) {
            if (Boolean.TRUE.equals(d(intent, flags, startId))) {
                c(intent, flags, startId);
            }
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        if (!Boolean.TRUE.equals(d(intent, flags, startId))) {
            b(intent, flags, startId);
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return a(intent, null);
    }

    @Override
    public void onDestroy() {
        a(lastIntent);
        super.onDestroy();
    }
}
