/*
 * Banner entry read from JSON, as the Gson annotations show, that can be turned into a BaseRouter
 * for navigation and compared field by field with isequals. Only ID and ClassID are renamed
 * through @SerializedName; Gson matches the other keys to the field names exactly as written,
 * capitals included.
 */
package cn.com.elrotor.mobile.zhengwu.db.table;

import cn.com.elrotor.mobile.base.customview.BaseRouter;
import cn.com.elrotor.mobile.common.utils.NotProguard;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 首页轮播表
 */
@NotProguard
public class ZhengwuMainLbo implements Serializable {
    /**
     * isequals calls equals on these Strings, so starting them empty means a freshly built object
     * never hands that call a null receiver.
     */
    private String title = "";
    private String Url = "";//url
    @SerializedName("ID")
    private int id;
    private String pic = "";//图片
    private int IsAtlas;
    private int IsDirect;
    private long PublishTime;
    private int Statusdirect;
    @SerializedName("ClassID")
    private int classId;
	private String ClassCn = "";

	/**
	 * Copies only five fields into the router and turns the int ids into decimal strings: id 42
	 * and classId 7 become newsId "42" and classId "7". The pic, the publish time and the direct
	 * flags are not carried over.
	 */
	public BaseRouter getRouter() {
		BaseRouter router = new BaseRouter();
		router.isAtlas = getIsAtlas();
		router.title = getTitle();
		router.newsId = getId() + "";
		router.classId = getClassId() + "";
		router.url = getUrl();
		return router;
	}

	/**
	 * Value comparison over all ten fields, separate from equals and hashCode, which stay
	 * identity-based. The argument must not be null because its fields are read directly.
	 */
	public boolean isequals(ZhengwuMainLbo zhengwuMainLbo){
		return  (id == zhengwuMainLbo.id  &&
								title.equals(zhengwuMainLbo.title) &&
								Url.equals(zhengwuMainLbo.Url) &&
								pic.equals(zhengwuMainLbo.pic)  &&
								ClassCn.equals(zhengwuMainLbo.ClassCn)  &&
								PublishTime == zhengwuMainLbo.PublishTime  &&
								IsAtlas == zhengwuMainLbo.IsAtlas  &&
								IsDirect == zhengwuMainLbo.IsDirect  &&
								Statusdirect == zhengwuMainLbo.Statusdirect  &&
								classId == zhengwuMainLbo.classId
		);
	}

	public String getClassCn() {
		return ClassCn;
	}

	public int getClassId() {
        return classId;
    }

    public int getId() {
        return id;
    }

    public int getIsAtlas() {
        return IsAtlas;
    }

    public int getIsDirect() {
        return IsDirect;
    }

    public String getPic() {
        return pic;
    }

    public long getPublishTime() {
        return PublishTime;
    }

    public int getStatusdirect() {
        return Statusdirect;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return Url;
    }

	public void setClassCn(String classCn) {
		ClassCn = classCn;
	}

	public void setClassId(int classId) {
        this.classId = classId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsAtlas(int isAtlas) {
        IsAtlas = isAtlas;
    }

    public void setIsDirect(int isDirect) {
        IsDirect = isDirect;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPublishTime(long publishTime) {
        PublishTime = publishTime;
    }

    public void setStatusdirect(int statusdirect) {
        Statusdirect = statusdirect;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        Url = url;
    }
}
