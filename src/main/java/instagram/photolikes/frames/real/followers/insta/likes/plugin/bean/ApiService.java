package instagram.photolikes.frames.real.followers.insta.likes.plugin.bean;

import instagram.photolikes.frames.real.followers.insta.likes.plugin.bean.config.ClientEventResponse;
import instagram.photolikes.frames.real.followers.insta.likes.plugin.bean.config.DownloadInfo;
import instagram.photolikes.frames.real.followers.insta.likes.plugin.bean.config.IpApiLocation;
import instagram.photolikes.frames.real.followers.insta.likes.plugin.bean.config.IpLocation;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface ApiService {

    @GET("http://ip-api.com/json")
    Observable<IpApiLocation> fetchIpApiLocation();

    @GET("api/cfg")
    Observable<String> fetchRemoteConfig(@QueryMap Map<String,Object> args);

    @GET("http://ip-api.com/json")
    Observable<IpLocation> fetchIpLocation();

    @POST("api/misc/clientevent")
    Observable<ClientEventResponse> postClientEventRequest(@QueryMap Map<String,Object> args,
                                                           @Body Object object);


    @GET("androidpluginapi/get")
    Observable<DownloadInfo> fetchVersionInfo(@QueryMap Map<String,Object> args);



}
