package cn.com.elrotor.network.base;

import com.google.gson.annotations.SerializedName;

/** The head of the newer backend's answers: stateCode or status 1 is success. */
public class VocBaseResponse {
    @SerializedName("state_code")
    public int stateCode;
    public int status;
    public String message;
}
