/*
 * Wraps named flags, the last location, the last city and a category cache timestamp, all stored
 * through the shared PrefsHelper singleton. Each getter supplies its own default, so removing a
 * key is not always the same as writing false. The switch-city and first-boot flags default to
 * true, and the other flags default to false.
 */
package com.solrolor.renteto_parents.utils;

import com.renteto.parents.common.util.AppLogger;
import com.renteto.parents.common.utils.PrefsHelper;

import java.util.Date;

public class PrefsUtils {

    public static boolean shouldShowLocationPermissionTip() {
        // The result is inverted: the tip shows until markLocationPermissionTipShown stores true,
        // and clearLocationPermissionTip removes the key so the tip shows again.
        return !PrefsHelper.getInstance().getBoolean("LOCATION_PERMISSION_DENIAL_TIP_FLAG", false);
    }

    public static void clearLocationPermissionTip() {
        PrefsHelper.getInstance().remove("LOCATION_PERMISSION_DENIAL_TIP_FLAG");
    }

    public static void markLocationPermissionTipShown() {
        PrefsHelper.getInstance().putBoolean("LOCATION_PERMISSION_DENIAL_TIP_FLAG", true);
    }

    public static boolean isCategoriesReloadNeeded() {
        return PrefsHelper.getInstance().getBoolean("RELOAD_CATEGORIES_FLAG", false);
    }

    public static void clearCategoriesReloadFlag() {
        PrefsHelper.getInstance().remove("RELOAD_CATEGORIES_FLAG");
    }

    public static void setCategoriesReloadNeeded() {
        PrefsHelper.getInstance().putBoolean("RELOAD_CATEGORIES_FLAG", true);

    }

    public static boolean isMerchantCitiesCached() {
        return PrefsHelper.getInstance().getBoolean("CACHED_MERCHANT_CITIES_AVAILABLE", false);
    }

    public static void setMerchantCitiesCached() {
        PrefsHelper.getInstance().putBoolean("CACHED_MERCHANT_CITIES_AVAILABLE", true);
    }

    public static void clearMerchantCitiesCached() {
        // Writes false instead of removing the key, which reads the same as a missing key because
        // the getter defaults to false.
        PrefsHelper.getInstance().putBoolean("CACHED_MERCHANT_CITIES_AVAILABLE", false);
    }

    public static void removeSwitchCityFlag() {
        // Removing the key makes isSwitchCityFlagSet return its default of true again, unlike
        // disableSwitchCityFlag, which stores false.
        PrefsHelper.getInstance().remove("SWITCH_CITY_FLAG");
    }

    public static void disableSwitchCityFlag() {
        PrefsHelper.getInstance().putBoolean("SWITCH_CITY_FLAG", false);
    }

    public static boolean isSwitchCityFlagSet() {
        return PrefsHelper.getInstance().getBoolean("SWITCH_CITY_FLAG", true);
    }

    public static boolean isFirstBoot() {
        return PrefsHelper.getInstance().getBoolean("FIRST_BOOT_FLAG", true);
    }

    public static void markNotFirstBoot() {
        PrefsHelper.getInstance().putBoolean("FIRST_BOOT_FLAG", false);
    }

    public static String getLocationLng() {
        return PrefsHelper.getInstance().getString("LOCATION_LNG", "0");
    }

    public static String getLocationLat() {
        return PrefsHelper.getInstance().getString("LOCATION_LAT", "0");
    }

    /**
     * Any value below 1 is stored as 0: 116.4 is kept, but 0.5 and -3.2 both become 0. Values are
     * written with String.valueOf, so a clamped value reads back as "0.0", not the "0" the getters
     * return when nothing is saved.
     */
    public static void saveLocation(double lng, double lat) {
        lng = lng < 1 ? 0 : lng;
        lat = lat < 1 ? 0 : lat;
        PrefsHelper.getInstance().putString("LOCATION_LNG", String.valueOf(lng));
        PrefsHelper.getInstance().putString("LOCATION_LAT", String.valueOf(lat));
    }

    public static void saveLastCity(String cityName, String cityId) {
        PrefsHelper.getInstance().putString("LAST_CITY_ID", cityId);
        PrefsHelper.getInstance().putString("LAST_CITY_NAME", cityName);
    }

    public static String getLastCityName() {
        // Before any saveLastCity call, both the name and the id fall back to Beijing from
        // Constants.City.
        return PrefsHelper.getInstance().getString("LAST_CITY_NAME", Constants.City.BEIJING.getName());
    }

    public static String getLastCityId() {
        return PrefsHelper.getInstance().getString("LAST_CITY_ID", Constants.City.BEIJING.getCode());
    }

    public static boolean isCategoriesCacheExpired() {
        long timeout = PrefsHelper.getInstance().getLong("CACHE_ALIVE_TIMEOUT_CATEGORIES");
        // A zero timestamp counts as expired without checking the clock.
        if (timeout == 0) {
            return true;
        } else {
            // Seven days in milliseconds: 1000*60*60*24*7 = 604,800,000, which fits in an int.
            return isExpired(timeout, 1000 * 60 * 60 * 24 * 7/*7天*/);
        }
    }

    public static void saveCategoriesCacheTime() {
        PrefsHelper.getInstance().putLong("CACHE_ALIVE_TIMEOUT_CATEGORIES", currentTimeMillis());
    }

    public static long currentTimeMillis() {
        return new Date().getTime();
    }

    private static boolean isExpired(long start, long validity) {
        AppLogger.Logger.DEFAULT.d("SpsActions", "start->%s,validity->%s", DateUtils.formatDate(new Date(start), DateUtils.DateFormatPattern.yyyy_MM_dd__HH___mm___ss), validity);
        // The cache is expired only when the time is strictly past start + validity, so a save at
        // time T stays valid through T + 604,800,000 ms. The start time is logged first.
        return start + validity < currentTimeMillis();
    }

    //清空所有preference
    public static void clearAllPrefs() {
        // This also erases FIRST_BOOT_FLAG, so isFirstBoot returns true again afterward.
        PrefsHelper.getInstance().clear();
    }
}
