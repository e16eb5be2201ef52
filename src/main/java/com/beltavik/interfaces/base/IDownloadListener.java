/*
 * Callbacks that receive a download's info when it is added, when it progresses and when it is
 * removed.
 */
package com.beltavik.interfaces.base;

public interface IDownloadListener {

    void onAddDownload(IDownloadService.DownloadInfo downloadInfo);
    void onAnyProcess(IDownloadService.DownloadInfo downloadInfo);
    void onRemoveDownload(IDownloadService.DownloadInfo downloadInfo);
}
