package com.dorbenex.rescue.model;

/**
 * Version codes of the published app, as util.VersionParser reads them from the version file:
 * the release code, the code of the debug build, and the code up to which updating is offered.
 */
public class Version {

    private int verCode;
    private int debug_versioncode;
    private int canUpdateVersion;

    public int getVerCode() {
        return verCode;
    }

    public void setVerCode(int verCode) {
        this.verCode = verCode;
    }

    public int getDebug_versioncode() {
        return debug_versioncode;
    }

    public void setDebug_versioncode(int debug_versioncode) {
        this.debug_versioncode = debug_versioncode;
    }

    public int getCanUpdateVersion() {
        return canUpdateVersion;
    }

    public void setCanUpdateVersion(int canUpdateVersion) {
        this.canUpdateVersion = canUpdateVersion;
    }
}
