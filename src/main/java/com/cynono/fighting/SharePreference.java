/*
 * Singleton over one private SharedPreferences file that stores login data, location, the chosen
 * station and order, feature flags and arbitrary Serializable objects under fixed string keys.
 * Every write uses apply, so it returns before the file is written, while later reads through the
 * same instance already see the new value. Nullable longs are stored by removing the key on null,
 * and doubles as their raw long bits.
 */
package com.cynono.fighting;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Base64;

import com.cynono.fighting.domain.DeviceInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 本地保存的用户数据(token、用户id、定位、订单等)
 */
public class SharePreference {

    private static SharePreference sharePreference;
    private SharedPreferences sp;

    private SharePreference(Context context) {
        // The application context keeps the singleton from holding on to whichever Activity first
        // asked for it.
        sp = context.getApplicationContext().getSharedPreferences(Constant.fileName, Context.MODE_PRIVATE);
    }

    /**
     * Only the first caller's context is used; later calls ignore their argument and get the same
     * instance.
     */
    public static synchronized SharePreference getInstance(Context context) {
        if (sharePreference == null) {
            sharePreference = new SharePreference(context);
        }
        return sharePreference;
    }

    private void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    private Long getLong(String key) {
        // contains separates a missing key from a stored 0, so a never-set value comes back as
        // null.
        return sp.contains(key) ? sp.getLong(key, 0) : null;
    }

    private void putLong(String key, Long value) {
        // null removes the key, which getLong then reports as null.
        if (value == null) sp.edit().remove(key).apply();
        else sp.edit().putLong(key, value).apply();
    }

    public String getToken() {
        return sp.getString("token", null);
    }

    public void setToken(String token) {
        put("token", token);
    }

    public long getId() {
        // Returns 0 when no id is stored, including after setId(null) removed it.
        return sp.getLong("id", 0);
    }

    public void setId(Long id) {
        putLong("id", id);
    }

    public String getAccountId() {
        return sp.getString("accountId", null);
    }

    public void setAccountId(String accountId) {
        put("accountId", accountId);
    }

    public String getPassword() {
        return sp.getString("password", null);
    }

    public void setPassword(String password) {
        put("password", password);
    }

    public double getLat() {
        // SharedPreferences has no double type, so the value is kept as its IEEE bit pattern; a
        // missing key gives bits 0, which decode to 0.0.
        return Double.longBitsToDouble(sp.getLong("lat", 0));
    }

    public void setLat(double lat) {
        sp.edit().putLong("lat", Double.doubleToLongBits(lat)).apply();
    }

    public Double getLog() {
        // Same bit encoding as getLat; the primitive result is boxed into a Double, so it is never
        // null.
        return Double.longBitsToDouble(sp.getLong("log", 0));
    }

    public void setLog(double log) {
        sp.edit().putLong("log", Double.doubleToLongBits(log)).apply();
    }

    public String getCity() {
        return sp.getString("city", null);
    }

    public void setCity(String city) {
        put("city", city);
    }

    public String getAddrStr() {
        return sp.getString("addrStr", null);
    }

    public void setAddrStr(String addrStr) {
        put("addrStr", addrStr);
    }

    public int getOrderType() {
        return sp.getInt("orderType", 0);
    }

    public void setOrderType(int orderType) {
        sp.edit().putInt("orderType", orderType).apply();
    }

    public int getFightType() {
        return sp.getInt("fightType", 0);
    }

    public void setFightType(int fightType) {
        sp.edit().putInt("fightType", fightType).apply();
    }

    /**
     * 未选过加油站时为 0 (调用方按 long 取用, 0 表示没有加油站)
     */
    public Long getStoreId() {
        // Reads with a default of 0 instead of through getLong, so a never-set or removed storeId
        // comes back as 0 where getGroupId would give null.
        return sp.getLong("storeId", 0);
    }

    public void setStoreId(Long storeId) {
        putLong("storeId", storeId);
    }

    public Long getGroupId() {
        return getLong("groupId");
    }

    public void setGroupId(Long groupId) {
        putLong("groupId", groupId);
    }

    public void setEnergyTypeId(Long energyTypeId) {
        putLong("energyTypeId", energyTypeId);
    }

    public void setStoreImage(String storeImage) {
        put("storeImage", storeImage);
    }

    public String getDownAppUrl() {
        return sp.getString("downAppUrl", null);
    }

    public void setDownAppUrl(String downAppUrl) {
        put("downAppUrl", downAppUrl);
    }

    public String getOrderNum() {
        return sp.getString("orderNum", null);
    }

    public void setOrderNum(String orderNum) {
        put("orderNum", orderNum);
    }

    public String getClientId() {
        return sp.getString("clientId", null);
    }

    public void setClientId(String clientId) {
        put("clientId", clientId);
    }

    public boolean getIsPushMsg() {
        // Push messages count as enabled until setIsPushMsg(false) is stored.
        return sp.getBoolean("isPushMsg", true);
    }

    public void setIsPushMsg(boolean isPushMsg) {
        sp.edit().putBoolean("isPushMsg", isPushMsg).apply();
    }

    public boolean getHasLottery() {
        return sp.getBoolean("hasLottery", false);
    }

    public void setHasLottery(boolean hasLottery) {
        sp.edit().putBoolean("hasLottery", hasLottery).apply();
    }

    public Boolean getHasClickMoreStation() {
        return sp.getBoolean("hasClickMoreStation", false);
    }

    public void setHasClickMoreStation(boolean hasClickMoreStation) {
        sp.edit().putBoolean("hasClickMoreStation", hasClickMoreStation).apply();
    }

    public boolean getCustomUrlBool(String key) {
        // Any key not yet stored reads as false; BuddhismApp reads the privacy consent flag
        // through this.
        return sp.getBoolean(key, false);
    }

    public void setCustomUrl(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public List<String> getRawFilePaths() {
        String paths = sp.getString("rawFilePaths", "");
        // An empty stored string gives an empty list rather than a list with one empty entry, and
        // split without a limit also drops trailing empty entries. The list is a new ArrayList, so
        // changes to it are kept only after setRawFilePaths.
        return paths.isEmpty() ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(paths.split("\n")));
    }

    public void setRawFilePaths(List<String> rawFilePaths) {
        // Paths are joined with newlines; an empty list stores an empty string, which
        // getRawFilePaths reads back as an empty list.
        put("rawFilePaths", android.text.TextUtils.join("\n", rawFilePaths));
    }

    /**
     * 手机厂商、型号和系统版本
     */
    public DeviceInfo getDeviceInfo() {
        // Built from android.os.Build on each call; nothing is read from or written to the
        // preferences.
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setDeviceName(Build.BRAND);
        deviceInfo.setDeviceModel(Build.MODEL);
        deviceInfo.setDeviceVersion(Build.VERSION.RELEASE);
        return deviceInfo;
    }

    /**
     * 以序列化方式保存对象, null 删除
     */
    public void putObject(Context context, String key, Object object) {
        // null clears the key, so getObject falls back to its default afterwards.
        if (object == null) {
            sp.edit().remove(key).apply();
            return;
        }
        try {
            // Java serialisation needs the object graph to be Serializable; the bytes are stored
            // as Base64 text because the file only holds strings. If writing fails, the error is
            // printed and the key keeps its previous value.
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(object);
            oos.close();
            put(key, Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Object getObject(Context context, String key, Object defValue) {
        String value = sp.getString(key, null);
        if (value == null) return defValue;
        try {
            // Reverses putObject with a Base64 decode and then Java deserialisation, leaving the
            // cast to the caller; a value that cannot be decoded or read back returns defValue.
            return new ObjectInputStream(new ByteArrayInputStream(Base64.decode(value, Base64.DEFAULT))).readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return defValue;
        }
    }
}
