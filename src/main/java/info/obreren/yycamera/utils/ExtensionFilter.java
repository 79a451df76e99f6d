/*
 * Accepts file names by suffix: the name is lowercased and tested against each given extension,
 * and a null or empty list accepts every file.
 */
package info.obreren.yycamera.utils;

import java.io.File;
import java.io.FilenameFilter;

public class ExtensionFilter implements FilenameFilter {
	private String[] extensions;
public ExtensionFilter(String[] extensions){
    this.extensions = extensions;
}
public boolean accept(File dir, String filename) {
    if(extensions == null || extensions.length == 0) return true;
 
    for(String extension : extensions){
        if(filename.toLowerCase().endsWith(extension)){
            return true;
        }
    }
 
    return false;
}

}
