/*
 * Lists six hash algorithm choices, from MD5 through SHA512, carrying no data.
 */
package app.util;

public enum HashAlgorithm {
    MD5,
    
    SHA1,
    
    SHA224,
    
    SHA256,
    
    SHA384,
    
    SHA512;
    
    private HashAlgorithm() {
    }
}
