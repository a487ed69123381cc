/*
 * Returns a device id that stays the same across calls. The first call with nothing stored saves a
 * random UUID, and later calls read it back.
 */
package com.dorbenex.rescue.utils;

import java.util.UUID;

import unnamed.SharedSessionStore;
import unnamed.StringUtils;

public class DeviceIdUtils {

    public static String getDeviceId() {
        if(StringUtils.isEmpty(SharedSessionStore.getInstance().getDeviceId())){
            String uuid = UUID.randomUUID().toString();
            SharedSessionStore.getInstance().saveDeviceId(uuid);
            return uuid;
        }else{
            return SharedSessionStore.getInstance().getDeviceId();
        }
    }

}
