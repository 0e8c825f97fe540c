/*
 * Integer constants 16 and 18 through 21; the annotation is kept in class files only.
 */
package app.file;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface ResultCodes {

	int CODE_16 = 16;
    int CODE_18 = 18;
    int CODE_19 = 19;
    int CODE_20 = 20;
    int CODE_21 = 21;
    
}
