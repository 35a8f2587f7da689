package app.redpacket.task;

import java.util.List;

/**
 * 媒体文件接口，定义了媒体文件的基本属性
 */

public interface MediaFileInfo {

    /**
     * 获取这个文件的 key
     *
     * @return 文件的key值
     */
    String getFileKey();

    /**
     * 获取文件所属的视频源ID
     *
     * @return 文件所属的视频源ID
     */
    String getPlaySourceId();


    /**
     * 获取URL列表
     */
    List<String> getUrls();

    /**
     * 获取文件大小
     *
     * @return 文件大小
     */
    long getFileSize();

    /**
     * 设置文件大小
     */
    void setFileSize(long size);

    /**
     * 获取下载的长度
     *
     * @return 已下载文件字节长度
     */
    long getDownloadSize();

    /**
     * 设置文件下载大小
     */
    void setDownloadSize(long size);
}
