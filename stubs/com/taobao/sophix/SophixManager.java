// Stand-in for Aliyun Sophix hot fix (com.aliyun.ams:alicloud-android-hotfix), not served by any registry: a plain stand-in that lets the code run. There is never a patch.
package com.taobao.sophix;

/** Hot-fix patches; none are ever found here. */
public class SophixManager {
    private static final SophixManager INSTANCE = new SophixManager();

    private SophixManager() {
    }

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    /**
     * Empty; the SDK queries its server for new patches.
     */
    public void queryAndLoadNewPatch() {
    }
}
