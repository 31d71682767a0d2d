/*
 * Serializable, so an instance can be put into an Intent or Bundle.
 */
package cn.com.elrotor.mobile.common.basicdata.welcome.bean;

import java.io.Serializable;

/**
 * 首页活动：标题、图片和活动页地址
 */
public class Huodong implements Serializable {
    public String title;
    public String pic;
    public String url;
}
