package cn.com.elrotor.composebase.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The common head of the backend's answers: statecode 1 is success, anything else a failure. */
public class BaseBean implements Serializable {
    public int statecode;
    @SerializedName("error_id")
    public int errorID;
    public String message;

    public BaseBean() {
    }

    public BaseBean(int statecode, int errorID, String message) {
        this.statecode = statecode;
        this.errorID = errorID;
        this.message = message;
    }

    public BaseBean(BaseBean bean) {
        this(bean.statecode, bean.errorID, bean.message);
    }
}
