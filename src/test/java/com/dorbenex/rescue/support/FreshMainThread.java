package com.dorbenex.rescue.support;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowPausedLooper;

/**
 * Each test starts as a new app process: a reply that an earlier test's request delivered to the
 * main thread after that test ended is dropped before Robolectric sets up the new application
 * (its views would otherwise be laid out while no application exists).
 */
public final class FreshMainThread implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        ShadowPausedLooper.resetLoopers();
    }
}
