/*
 * Contract for a download manager. It starts downloads, reports how many are running, lists the
 * current ones and stops them all, and it exposes each download as a DownloadInfo of sizes, paths
 * and URL.
 */
package com.beltavik.interfaces.base;

import java.util.List;

public interface IDownloadService {

    String DOWNLOAD_CANCEL = "cancel";

    int download(String url, String path, String filename,
                 String prefix, int type);

    int downloadingCount();

    List<DownloadInfo> getCurrentDownloadList();

    /**
     * 停止所有下载任务
     */
    void stopAllDownload();


    /**
     * 获取文件下载信息
     */
    interface DownloadInfo {
        /**
         * Compare with getTotalSize to get progress: for example, 50 of 200 gives 25%.
         */
        long getCurrentSize();

        String getLocalPath();

        String getOriginFilename();

        String getRemoteUrl();

        long getTotalSize();
    }
}
