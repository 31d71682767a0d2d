/*
 * Declares the cashier's order calls as Retrofit methods that return RxJava Observables. The
 * version path segment picks the API version, and each call names the order by siteId and orderId.
 * queryOrder and payOrder also carry the pay channel id as pay_id. payOrder posts form fields,
 * while the other two send query parameters by GET.
 */
package cn.com.elrotor.mobile.pay.cashier;

import cn.com.elrotor.mobile.pay.cashier.bean.OrderResult;
import cn.com.elrotor.mobile.pay.cashier.bean.PayOrderResult;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/** The pay requests (user-growth backend). */
public interface PayApiInterface {
    /** The order's current status, by its payment id. */
    @GET("api/pay/{version}/order/query")
    Observable<OrderResult> queryOrder(@Path("version") String version, @Query("pay_id") int payId,
                                       @Query("siteId") String siteId, @Query("orderId") String orderId);

    /**
     * The order's details for the given app id; unlike queryOrder, this call takes no pay_id.
     */
    @GET("api/pay/{version}/order/detail")
    Observable<OrderResult> getOrderDetail(@Path("version") String version, @Query("siteId") String siteId,
                                           @Query("orderId") String orderId, @Query("appid") String appid);

    /** Creates a payment of the order; the answer holds its tn. */
    @FormUrlEncoded
    @POST("api/pay/{version}/order/pay")
    Observable<PayOrderResult> payOrder(@Path("version") String version, @Field("pay_id") int payId,
                                        @Field("siteId") String siteId, @Field("orderId") String orderId,
                                        @Field("payType") String payType);
}
