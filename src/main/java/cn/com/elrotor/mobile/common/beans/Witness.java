/*
 * Plain Serializable model whose public fields are all strings, null by default.
 */
package cn.com.elrotor.mobile.common.beans;

import java.io.Serializable;

/**
 * 一条目击视频。
 */
public class Witness implements Serializable {
    public String id;
    public String title;
    public String pic;
    public String url;
}
