/*
 * Plain holder of three public, mutable string fields, with no methods.
 */
package com.ks.belvabex.course.model.bean;

public class PatchCheckData {

    public String packageMD5;
    public String patchDownloadUrl;
    public String patchMD5;

}
