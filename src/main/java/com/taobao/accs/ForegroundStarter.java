/*
 * Starts the channel service in the foreground with a notification that uses the app's icon, then
 * stops the kernel service. Both services are started in the foreground under the same
 * notification id, 9371. The kernel service then leaves the foreground with its notification
 * removed, and finally stops itself.
 */
package com.taobao.accs;

import android.app.Notification;
import android.app.Service;

import com.taobao.accs.utl.ALog;

class ForegroundStarter implements Runnable {
    final ChannelService.KernelService kernelService;

    ForegroundStarter(ChannelService.KernelService kernelService) {
        this.kernelService = kernelService;
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            Service service = ChannelService.getInstance();
            int i = this.kernelService.context.getPackageManager().getPackageInfo(this.kernelService.getPackageName(), 0).applicationInfo.icon;
            // An icon of 0 means the app has no icon. The foreground steps are skipped, but the
            // kernel service is still stopped.
            if (i != 0) {
                Notification.Builder builder = new Notification.Builder(this.kernelService.context);
                builder.setSmallIcon(i);
                service.startForeground(9371, builder.build());
                Notification.Builder builder2 = new Notification.Builder(this.kernelService.context);
                builder2.setSmallIcon(i);
                ChannelService.KernelService.instance.startForeground(9371, builder2.build());
                ChannelService.KernelService.instance.stopForeground(true);
            }
            ChannelService.KernelService.instance.stopSelf();
        } catch (Throwable th) {
            ALog.e("ChannelService", " onStartCommand run", th, new Object[0]);
        }
    }
}
