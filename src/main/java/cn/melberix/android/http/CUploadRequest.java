/*
 * Upload request type holding a list of FileInfo entries, which starts empty, plus a cache-time
 * string.
 */
package cn.melberix.android.http;

import cn.melberix.android.http.model.FileInfo;

import java.util.ArrayList;
import java.util.List;

public class CUploadRequest extends AbsRequest<CUploadRequest> {
    private List<FileInfo> fileInfos = new ArrayList<>();
    private String MAX_CACHE_TIME = "3600";
}
