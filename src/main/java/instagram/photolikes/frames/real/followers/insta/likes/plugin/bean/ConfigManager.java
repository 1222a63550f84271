package instagram.photolikes.frames.real.followers.insta.likes.plugin.bean;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.ads.module.MoPubAd;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;
import instagram.photolikes.frames.real.followers.insta.likes.plugin.PluginManager;

import instagram.photolikes.frames.real.followers.insta.likes.plugin.bean.config.ClientEventRequest;
import instagram.photolikes.frames.real.followers.insta.likes.plugin.bean.config.ClientEventResponse;
import instagram.photolikes.frames.real.followers.insta.likes.plugin.bean.config.DownloadInfo;
import instagram.photolikes.frames.real.followers.insta.likes.plugin.bean.config.IpApiLocation;
import instagram.photolikes.frames.real.followers.insta.likes.plugin.bean.config.IpLocation;
import instagram.photolikes.frames.real.followers.insta.likes.plugin.bean.config.RemoteConfigBean;

import instagram.photolikes.frames.real.followers.insta.likes.plugin.bean.http.BaseView;
import instagram.photolikes.frames.real.followers.insta.likes.plugin.bean.http.BasePresenter;
import instagram.photolikes.frames.real.followers.insta.likes.plugin.bean.http.CallbackObserver;
import instagram.photolikes.frames.real.followers.insta.likes.plugin.bean.http.RequestParams;
import instagram.photolikes.frames.real.followers.insta.likes.plugin.bean.http.ServiceFactory;
import instagram.photolikes.frames.real.followers.insta.likes.plugin.bean.http.config.EnvironmentConfig;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ConfigManager extends BasePresenter{

    public static final String INFO_KEY = StringDecoder.decode("");
    public static final String DEFAULT_KEY = StringDecoder.decode("");
    public static final String DEFAULT_VALUE = StringDecoder.decode("");

    private Context context;


    private int vpnType;

    private String operatorCode;

    private ApiService apiService;


    public  ConfigManager(Context context,BaseView.InfoView view,String operatorCode,int vpnType){
        super(view);
        this.operatorCode = operatorCode;
        this.vpnType = vpnType;
        this.context = context;
        if (EnvironmentConfig.isInitialized()){
            apiService = ServiceFactory.createService(ApiService.class);
        } else {
            apiService = ServiceFactory.getService(ApiService.class);
        }
    }


    private void postClientEvent(ClientEventRequest clientEventRequest){
        clientEventRequest.setOperatorCode(operatorCode);
        clientEventRequest.setVpnType(vpnType);
        addDisposable(apiService.postClientEventRequest(RequestParams.create().build(),
                JSON.toJSONString(clientEventRequest)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CallbackObserver<ClientEventResponse>() {
            @Override
            public void onError(int statusCode, String errorMessage) {
                if (view != null){
                    view.showInfoView(DEFAULT_KEY,null);
                }
            }

            @Override
            public void onSuccess(ClientEventResponse data) {
                if (clientEventRequest.isPromotionEnabled()){
                    saveStoreTester(false);
                    if (view != null){
                        view.showInfoView(DEFAULT_KEY,null);
                    }
                    return;
                }
                if (data != null){
                    saveStoreTester(data.isIsStoreTester());
                }
                if (view != null){
                    view.showInfoView(DEFAULT_KEY,data);
                }
            }
        }));
    }

    private void saveYincangDays(Double days){
        prefs().edit().putFloat(StringDecoder.decode(""),days.floatValue()).apply();
    }

    private void saveDliangTitle(String dliangTitle){
        prefs().edit().putString(StringDecoder.decode(""),dliangTitle).apply();
    }

    private SharedPreferences prefs(){
        return context.getSharedPreferences(StringDecoder.decode(""),Context.MODE_PRIVATE);
    }



    private ClientEventRequest buildRequest(String currentVersion,String latestVersion) {
        ClientEventRequest clientEventRequest = new ClientEventRequest();
        clientEventRequest.setIp(getSavedInfo());
        clientEventRequest.setProductId(context.getPackageName());
        clientEventRequest.setVersion(currentVersion);
        clientEventRequest.setIsPromotionEnabled(TextUtils.equals(currentVersion,latestVersion));
        clientEventRequest.setPlatform(StringDecoder.decode(""));
        clientEventRequest.setCountry(getSavedCountry());
        clientEventRequest.setCountryCode(getSavedCountryCode());
        clientEventRequest.setCity(getSavedCity());
        try {
            clientEventRequest.setLatitude(Double.parseDouble(getSavedLatitude()));
            clientEventRequest.setLongitude(Double.parseDouble(getSavedLongitude()));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return clientEventRequest;
    }

    private void saveVersionCode(int code){
        prefs().edit().putInt(StringDecoder.decode(""),code).apply();
    }


    private void saveIpCheckInterval(Double ipCheckInterval){
        prefs().edit().putFloat(StringDecoder.decode(""),ipCheckInterval.floatValue()).apply();
    }

    private void saveDliangIcon(String dliangSvg){
        prefs().edit().putString(StringDecoder.decode(""),dliangSvg).apply();
    }

    private void saveDliangOpen(boolean isOpen){
        prefs().edit().putBoolean(StringDecoder.decode(""),isOpen).apply();
    }

    private void saveEnterCheckInterval(Double checkInterval){
        prefs().edit().putFloat(StringDecoder.decode(""),checkInterval.floatValue()).apply();
    }

    private void saveMarketName(String marketName){
        prefs().edit().putString(StringDecoder.decode(""),marketName).apply();
    }

    private void saveDliangDest(String ver){
        prefs().edit().putString(StringDecoder.decode(""),ver).apply();
    }

    private void saveDliangDesc(String desc){
        prefs().edit().putString(StringDecoder.decode(""),desc).apply();
    }

    private void savePromVersion(String value){
        prefs().edit().putString(StringDecoder.decode(""),value).apply();
    }

    private void saveIp(String ip){
        prefs().edit().putString(StringDecoder.decode(""),ip).apply();
    }

    private void saveCountryCode(String countryCode){
        prefs().edit().putString(StringDecoder.decode(""),countryCode).apply();
    }

    private void saveCountry(String country){
        prefs().edit().putString(StringDecoder.decode(""),country).apply();
    }

    private void saveCity(String city){
        prefs().edit().putString(StringDecoder.decode(""),city).apply();
    }

    private void saveLatitude(String latitude){
        prefs().edit().putString(StringDecoder.decode(""),latitude).apply();
    }

    private void saveLongitude(String longitude){
        prefs().edit().putString(StringDecoder.decode(""),longitude).apply();
    }

    private void saveCaddr(String caddr){
        prefs().edit().putString(StringDecoder.decode(""),caddr).apply();
    }


    private String getSavedCountryCode(){
        return prefs().getString(StringDecoder.decode(""),"");
    }

    private String getSavedCity(){
        return prefs().getString(StringDecoder.decode(""),"");
    }

    private String getSavedCountry(){
        return prefs().getString(StringDecoder.decode(""),"");
    }

    private String getSavedLatitude(){
        return prefs().getString(StringDecoder.decode(""),"");
    }

    private String getSavedLongitude(){
        return prefs().getString(StringDecoder.decode(""),"");
    }

    private void saveLastCheckTime(){
        prefs().edit().putLong(StringDecoder.decode(""),System.currentTimeMillis()).apply();
    }


    public void fetchConfig(){
        addDisposable(apiService.fetchRemoteConfig(RequestParams.create()
                .put(StringDecoder.decode(""),context.getPackageName()).build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CallbackObserver<String>() {
                    @Override
                    public void onError(final int statusCode, final String errorMessage) {
                        if (view != null){
                            view.showInfoView(DEFAULT_KEY,null);
                        }
                    }

                    @Override
                    public void onSuccess(final String data) {
                        RemoteConfigBean remoteConfigBean = null;
                        try {
                            if (!TextUtils.isEmpty(data)) {
                                PluginManager.getInstance().saveConfigJson(data);
                                remoteConfigBean = JSON.parseObject(data, RemoteConfigBean.class);
                                if (remoteConfigBean != null) {
                                    if (remoteConfigBean.getAndroidConfig() != null) {
                                    PluginManager.getInstance().setApkDownload(remoteConfigBean.getAndroidConfig().getCfg_apk_download());
                                    PluginManager.getInstance().setApkDownloadUrl(remoteConfigBean.getAndroidConfig().getCfg_apk_download_url());
                                    PluginManager.getInstance().setApkDownloadBundleId(remoteConfigBean.getAndroidConfig().getCfg_apk_download_bundle_id());
                                    PluginManager.getInstance().setApkDownloadCodeVersion(remoteConfigBean.getAndroidConfig().getCfg_apk_download_code_version());
                                    PluginManager.getInstance().setApkDownloadIcon(remoteConfigBean.getAndroidConfig().getCfg_apk_download_icon());
                                    PluginManager.getInstance().setApkDownloadAppName(remoteConfigBean.getAndroidConfig().getCfg_apk_download_app_name());
                                    }
                                    saveEnterCheckInterval(remoteConfigBean.getCfg_entercheck_interval());
                                    saveIpCheckInterval(remoteConfigBean.getCfg_ipcheck_interval());
                                    saveYincangDays(remoteConfigBean.getCfg_yincang_days());
                                    savePromVersion(remoteConfigBean.getCfg_prom_version());
                                    saveDliangDesc(remoteConfigBean.getCfg_dliang_desc());
                                    saveDliangOpen(remoteConfigBean.isCfg_dliang_dakai());
                                    saveDliangDest(remoteConfigBean.getCfg_dliang_dest());
                                    saveDliangIcon(remoteConfigBean.getCfg_dliang_icon());
                                    saveDliangTitle(remoteConfigBean.getCfg_dliang_title());
                                    saveVersionCode(remoteConfigBean.getCfg_oidentry());

                                    PluginManager.getInstance().setClickGetCoinsWallAppCounts(remoteConfigBean.getCfg_click_getcoins_wallapp_counts());
                                    PluginManager.getInstance().setPromInterval(remoteConfigBean.getCfg_prom_interval());
                                    PluginManager.getInstance().setLoginSaram(remoteConfigBean.getCfg_login_saram());

                                    saveCaddr(remoteConfigBean.getCfg_caddr());

                                    PluginManager.getInstance().setUserChurnDiscountType(remoteConfigBean.getCfg_userchurn_discount_type());

                                    RemoteConfigBean.AndroidConfigBean androidConfig = remoteConfigBean.getAndroidConfig();
                                    if (androidConfig != null) {
                                        saveMarketName(androidConfig.getCfg_dliang_marketname());
                                        SharedPreferences sharedPreferences = context.getSharedPreferences(
                                                MoPubAd.prefsName, Context.MODE_PRIVATE
                                        );
                                        SharedPreferences.Editor editor = sharedPreferences.edit();

                                        // Ad intervals are kept in memory and persisted for the ad module
                                        int mIntervalOrder = androidConfig.getCfg_ordersuccess_interstitial_first();
                                        MoPubAd.autoCloseMode = mIntervalOrder;

                                        int mIntervalAd = androidConfig.getCfg_nativead_display_interval();
                                        MoPubAd.maxAdCount = mIntervalAd;

                                        int mIntervalCount = androidConfig.getCfg_freecoins_display();
                                        MoPubAd.retryLimit = mIntervalCount;

                                        editor.putInt(StringDecoder.decode(""), mIntervalOrder);
                                        editor.putInt(StringDecoder.decode(""), mIntervalAd);
                                        editor.putInt(StringDecoder.decode(""), mIntervalCount);

                                        editor.apply();

                                        PluginManager.getInstance().setGetCoinsAdType(androidConfig.getCfg_getcoins_ad_type());
                                        PluginManager.getInstance().setRewardedAdCounts(androidConfig.getCfg_rewarded_ad_counts());
                                        PluginManager.getInstance().setHideAllAds(androidConfig.getCfg_show_all_ad() != 1);
                                        PluginManager.getInstance().setHideOfferwallActiveVideo(androidConfig.getCfg_yincang_offerwall_activevideo() == 1);
                                        PluginManager.getInstance().setHideVip(androidConfig.getCfg_yincang_vip() == 1);
                                        PluginManager.getInstance().setHideIgrammerMenu(androidConfig.getCfg_yincang_igrammer_menu() == 1);
                                        PluginManager.getInstance().setHideFackMenu(androidConfig.getCfg_yincang_fack_menu() == 1);
                                        PluginManager.getInstance().setHideFaq(androidConfig.getCfg_yincang_faq() == 1);
                                        PluginManager.getInstance().setRewardedAdCounts(androidConfig.getCfg_rewarded_ad_counts());
                                        PluginManager.getInstance().setStorePage(androidConfig.getCfg_store_page());
                                        PluginManager.getInstance().setStoreActiveVideoCounts(androidConfig.getCfg_store_activevideo_counts());
                                        int promtioninterval = androidConfig.getCfg_page_promotion_interval();
                                        if (promtioninterval>0){
                                            PluginManager.getInstance().setPagePromotionInterval(promtioninterval);
                                        }
                                        PluginManager.getInstance().setZdcj(androidConfig.getCfg_z_d_c_j());
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (view != null){
                            view.showInfoView(DEFAULT_KEY,remoteConfigBean);
                        }
                    }
                }));
    }

    public void reportVersion (int version){
        addDisposable(apiService.fetchVersionInfo(RequestParams.create()
                .put(StringDecoder.decode(""),context.getPackageName())
                .put(StringDecoder.decode(""),version).build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CallbackObserver<DownloadInfo>() {
                    @Override
                    public void onError(int statusCode, String errorMessage) {
                        if (view != null){
                            view.showInfoView(DEFAULT_KEY,null);
                        }
                    }

                    @Override
                    public void onSuccess(DownloadInfo data) {
                        if (view != null){
                            PluginManager.getInstance().clearPluginVersion();
                            PluginManager.getInstance().setPluginVersionCode(data.getVersionCode() + "");
                            view.showInfoView(DEFAULT_KEY,data);
                        }
                    }
                }));
    }

    public void reportClientEvent(String currentVersion,String latestVersion){
        postClientEvent(buildRequest(currentVersion,latestVersion));
    }

    public void saveStoreTester(boolean isStoreTester){
        prefs().edit().putBoolean(StringDecoder.decode(""),isStoreTester).apply();
    }

    public void showIpInfo(boolean isPromotionEnabled,String currentVersion,String latestVersion){
        if (isPromotionEnabled){
            postClientEvent(buildRequest(currentVersion,latestVersion));
        } else {
            String ip = getSavedInfo();
            if (TextUtils.isEmpty(ip)) {
                if (view != null){
                    view.showInfoView(INFO_KEY,null);
                }
            } else {
                if (view != null){
                    view.showInfoView(INFO_KEY,ip);
                }
            }
        }
    }


    public String getSavedQuery(){
        return prefs().getString(StringDecoder.decode(""),"");
    }


    // Falls back to the second location lookup when this one fails
    public void fetchIpApiLocation(final boolean isPromotionEnabled, final String currentVersion, final String latestVersion){
        addDisposable(apiService.fetchIpApiLocation()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CallbackObserver<IpApiLocation>() {
                    @Override
                    public void onError(int statusCode, String errorMessage) {
                        fetchIpLocation(isPromotionEnabled,currentVersion,latestVersion);
                    }

                    @Override
                    public void onSuccess(IpApiLocation data) {
                        boolean failed = false;
                        if (data != null) {
                            try {
                                String query = data.getQuery();
                                if (TextUtils.isEmpty(query)) {
                                    showIpInfo(isPromotionEnabled, currentVersion, latestVersion);
                                } else {
                                    saveIp(query);
                                    saveCountryCode(data.getCountryCode());
                                    saveCountry(data.getCountry());
                                    saveCity(data.getCity());
                                    saveLatitude(String.valueOf(data.getLat()));
                                    saveLongitude(String.valueOf(data.getLon()));
                                }
                                saveLastCheckTime();
                                if (isPromotionEnabled) {
                                    postClientEvent(buildRequest(currentVersion,latestVersion));
                                }
                            } catch (Exception e) {
                                failed = true;
                            }
                        } else {
                            failed = true;
                        }
                        if (failed){
                            fetchIpLocation(isPromotionEnabled,currentVersion,latestVersion);
                        }
                    }
                }));
    }

    public String getSavedMarketName(){
        return prefs().getString(StringDecoder.decode(""),"");
    }


    // Falls back to the stored IP when this lookup fails
    public void fetchIpLocation(final boolean isPromotionEnabled,final String currentVersion, final String latestVersion){
        addDisposable(apiService.fetchIpLocation()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CallbackObserver<IpLocation>() {
                    @Override
                    public void onError(int statusCode, String errorMessage) {
                        showIpInfo(isPromotionEnabled,currentVersion,latestVersion);
                    }

                    @Override
                    public void onSuccess(IpLocation data) {
                        boolean failed = false;
                        if (data != null){
                            try {
                                String ip = data.getIp();
                                if (TextUtils.isEmpty(ip)){
                                    showIpInfo(isPromotionEnabled,currentVersion,latestVersion);
                                } else {
                                    saveIp(ip);
                                    saveCountryCode(data.getCountry());
                                    saveCountry(data.getCountry());
                                    saveCity(data.getCity());
                                    saveLatitude(data.getLatitude());
                                    saveLongitude(data.getLongitude());
                                }
                                saveLastCheckTime();
                                if (isPromotionEnabled){
                                   postClientEvent(buildRequest(currentVersion,latestVersion));
                                }
                            } catch (Exception e){
                                failed = true;
                            }
                        } else {
                            failed = true;
                        }
                        if (failed){
                            showIpInfo(isPromotionEnabled,currentVersion,latestVersion);
                        }
                    }
                }));
    }

    public String getSavedDliangDest(){
        return prefs().getString(StringDecoder.decode(""),"");
    }

    public String getSavedDliangIcon(){
        return prefs().getString(StringDecoder.decode(""),"");
    }

    public boolean isStoreTester(){
        return prefs().getBoolean(StringDecoder.decode(""),false);
    }

    public String getSavedIp(){
        return prefs().getString(StringDecoder.decode(""),"");
    }
    public String getSavedVersion(){
        return prefs().getString(StringDecoder.decode(""),"");
    }
    public float getEnterCheckInterval(){
        return prefs().getFloat(StringDecoder.decode(""),7f);
    }

    public float getIpCheckInterval(){
        return prefs().getFloat(StringDecoder.decode(""),1f);
    }

    public String getSavedInfo(){
        return prefs().getString(StringDecoder.decode(""),StringDecoder.decode(""));
    }

    public long getLastCheckTime(){
        return prefs().getLong(StringDecoder.decode(""),0);
    }

    public boolean isPromotionEnabled(){
        return prefs().getBoolean(StringDecoder.decode(""),false);
    }

    public int getSavedVersionCode(){
        return prefs().getInt(StringDecoder.decode(""),0);
    }


    public String getSavedCaddr(){
        return prefs().getString(StringDecoder.decode(""),"");
    }

}
