package com.wechat.domain;

/**
 * @ClassName VideoEntity.java
 */
public class VideoEntity {
    public int ID;//影片序号
    public String title;//影片标题
    public int duration;//影片时长(毫秒数)
    /**
     * An int caps the size at 2,147,483,647 bytes, about 2 GB.
     */
    public int size;//影片文件大小(字节)
    public String filePath;//影片文件路径
}
