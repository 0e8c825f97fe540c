package com.zaltevel.ksstream;

/**
 * Base of the Java wrappers around native pipeline objects: holds the native pointer and, when it
 * owns the native object, frees it once through onDeleteJNI.
 */
public abstract class BaseWrap {
    protected long swigCPtr;
    protected boolean swigCMemOwn;

    protected BaseWrap(long cPtr, boolean cMemoryOwn) {
        swigCPtr = cPtr;
        swigCMemOwn = cMemoryOwn;
    }

    public abstract void onDeleteJNI(long cPtr);

    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                onDeleteJNI(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    @Override
    protected void finalize() {
        delete();
    }
}
