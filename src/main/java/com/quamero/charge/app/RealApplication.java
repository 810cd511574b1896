/*
 * Tinker entry application; the application and loader classes are named as plain strings, so
 * renaming either class means updating them here.
 */
package com.quamero.charge.app;

import com.tencent.tinker.loader.app.TinkerApplication;

public class RealApplication extends TinkerApplication {

    public RealApplication() {
        super(7,
                "com.quamero.charge.app.MyApplication",
                "com.tencent.tinker.loader.TinkerLoader",
                false);
    }
}
