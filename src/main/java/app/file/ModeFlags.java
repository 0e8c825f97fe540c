/*
 * Integer constants zero through four; CLASS retention keeps the annotation in class files, not at
 * runtime.
 */
package app.file;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface ModeFlags {

	int MODE_NONE = 0;
    int MODE_ONE = 1;
    int MODE_TWO = 2;
    int MODE_THREE = 3;
    int MODE_FOUR = 4;
    
    
}
