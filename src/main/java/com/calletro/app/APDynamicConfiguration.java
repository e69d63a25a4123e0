/*
 * Keeps one process-wide dirty flag, true until set otherwise, next to a lazily created singleton;
 * the static accessors create that instance first, yet read and write the static field directly.
 */
package com.calletro.app;

public class APDynamicConfiguration {
    public static final String TAG = APDynamicConfiguration.class.getSimpleName();

    public static APDynamicConfiguration instance;
    public static boolean dirty = true;

    /**
     * Synchronized so that concurrent first calls build only one instance.
     */
    public static synchronized APDynamicConfiguration getInstance(){
        if(instance == null){
            instance = new APDynamicConfiguration();
        }
        return instance;
    }

    private APDynamicConfiguration(){
        //We don't want APDynamicConfiguration be instantiated few times
    }

    public static boolean isDirty() {
        getInstance();

        return APDynamicConfiguration.dirty;
    }

    public static void setDirty(boolean dirty) {
        getInstance();

        APDynamicConfiguration.dirty = dirty;
    }

    public void init(){}
}
