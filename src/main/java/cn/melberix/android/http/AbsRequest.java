/*
 * Base for every request type, giving each one a string-to-string parameter map.
 */
package cn.melberix.android.http;

import androidx.collection.ArrayMap;

import java.util.Map;

@SuppressWarnings("unchecked")
public abstract class AbsRequest<C extends AbsRequest> {
    protected Map<String, String> params = new ArrayMap<>();

}
