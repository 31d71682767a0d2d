/*
 * Two list kinds with explicit codes that differ from ordinals: ShouChang is ordinal 1 but value
 * 2.
 */
package cn.com.elrotor.mobile.common.router.newslist;

public enum  NewsListType {
    News(0),
    ShouChang(2);

    public final int value;
    NewsListType(int value) {
        this.value = value;
    }
    public int getValue(){
        return value;
    }
    public static NewsListType[] getAll(){
        return new NewsListType[]{News, ShouChang};
    }
}
