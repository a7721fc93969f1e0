/*
 * Serializable model for a file: a name, a key and a string-to-string description map.
 */
package cn.melberix.android.http.model;

import java.io.Serializable;
import java.util.Map;

public class FileInfo implements Serializable {
    private String FileName;
    private String FileKey;
    private Map<String, String> description;
}
