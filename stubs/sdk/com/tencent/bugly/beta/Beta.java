/*
 * Stand-in for Bugly's com.tencent.bugly.beta.Beta (Tencent's upgrade server is not to be had
 * here): checkUpgrade tells the user that no newer version exists.
 */
package com.tencent.bugly.beta;

import com.quamero.charge.util.ui.ToastUtil;

public class Beta {

    public static void checkUpgrade() {
        ToastUtil.show("已是最新版本");
    }
}
