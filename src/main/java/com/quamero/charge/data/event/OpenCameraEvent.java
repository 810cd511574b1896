/*
 * One shared instance, built lazily by getInst; a second null check inside the lock stops two
 * first callers from each building one, and the private constructor blocks other instances.
 */
package com.quamero.charge.data.event;

public class OpenCameraEvent {

    private OpenCameraEvent() {}

    private static OpenCameraEvent sInst;

    public static OpenCameraEvent getInst() {
        if (sInst == null) {
            synchronized (OpenCameraEvent.class) {
                if (sInst == null) {
                    sInst = new OpenCameraEvent();
                }
            }
        }
        return sInst;
    }

}
