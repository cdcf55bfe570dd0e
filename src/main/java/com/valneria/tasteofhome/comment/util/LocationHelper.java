/*
 * Wraps a Baidu LocationClient. The constructor creates the client with a default option set,
 * listeners are registered on it, and start and stop turn positioning on and off. Results reach
 * callers only through the registered BDLocationListener objects. setOption swaps in another
 * option set but leaves the client stopped, so start has to be called again afterwards.
 */
package com.valneria.tasteofhome.comment.util;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 定位帮助类
 */
public class LocationHelper {


    private LocationClient locationClient = null;
    private LocationClientOption defaultOption;
    private LocationClientOption customOption;
    /**
     * Guards creating, starting and stopping the client, so those steps do not interleave across
     * threads sharing one helper.
     */
    private Object lock = new Object();

    /**
     * 构造函数
     */
    public LocationHelper(Context locationContext) {
        synchronized (lock) {
            if (locationClient == null) {
                locationClient = new LocationClient(locationContext);
                // The default option is applied at construction, so the client works without any
                // call to setOption.
                locationClient.setLocOption(getDefaultOption());
            }
        }
    }

    /**
     * 设置定位监听
     *
     * @param locationListener 监听
     */
    public boolean addLocationListener(BDLocationListener locationListener) {
        boolean mark = false;
        // A null listener is ignored and reported as false.
        if (locationListener != null) {
            locationClient.registerLocationListener(locationListener);
            mark = true;
        }
        return mark;
    }



    public void removeLocationListener(BDLocationListener locationListener) {
        if (locationListener != null) {
            locationClient.unRegisterLocationListener(locationListener);
        }
    }

    /**
     * 设置定位属性
     */
    public boolean setOption(LocationClientOption option) {
        boolean isSuccess = false;
        if (option != null) {
            // A running client is stopped before the new option is applied, and it is not
            // restarted here.
            if (locationClient.isStarted())
            {
                locationClient.stop();
            }
            customOption = option;
            locationClient.setLocOption(option);
            isSuccess = true;
        }
        return isSuccess;
    }


    /**
     * 获得默认配置
     */
    public LocationClientOption getDefaultOption() {
        // Built once per helper and reused on every later call.
        if (defaultOption == null) {
            defaultOption = new LocationClientOption();
            //设置定位模式为高精度
            defaultOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            //设置返回经纬度坐标类型，bd09ll：百度经纬度坐标
            defaultOption.setCoorType("bd09ll");

            //设置发起定位请求的间隔，单位ms
            defaultOption.setScanSpan(1000);

            //设置需要地址信息
            defaultOption.setIsNeedAddress(true);

            //设置需要位置描述信息
            defaultOption.setIsNeedLocationDescribe(true);

            defaultOption.setNeedDeviceDirect(false);

            //设置GPS有效时不按照1S1次频率输出GPS结果
            defaultOption.setLocationNotify(false);

            defaultOption.setIgnoreKillProcess(false);

            defaultOption.setIsNeedLocationDescribe(true);

            //设置需要POI列表
            defaultOption.setIsNeedLocationPoiList(true);

            defaultOption.SetIgnoreCacheException(false);
        }
        return defaultOption;
    }


    /**
     * 开始定位
     */
    public void start() {
        synchronized (lock) {
            // Checking isStarted makes repeated start calls harmless; stop does the same in
            // reverse.
            if (locationClient != null && !locationClient.isStarted()) {
                locationClient.start();
            }
        }
    }

    /**
     * 定位停止
     */
    public void stop() {
        synchronized (lock) {
            if (locationClient != null && locationClient.isStarted()) {
                locationClient.stop();
            }
        }
    }


}
