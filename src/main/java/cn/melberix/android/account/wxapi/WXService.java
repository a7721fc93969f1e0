package cn.melberix.android.account.wxapi;

import io.reactivex.Flowable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Paths below are relative; Retrofit resolves them against a base URL, which must end in "/" as
 * WX_API_HOST does.
 */
interface WXService {

    String WX_API_HOST = "https://api.weixin.qq.com/";

    /**
     * 获取微信用户的unionid
     *
     * @param appId  应用的appId
     * @param secret 应用的secret
     * @param code   授权码
     * @return 用户的unionid
     */
    @GET("sns/oauth2/access_token")
    Flowable<String> getUnionid(@Query("appid") String appId,
                                @Query("secret") String secret,
                                @Query("code") String code,
                                @Query("grant_type") String grantType);
}
