package com.biz.sanquan.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The towns of a county, from the app's area list (assets/areas.json, county name without its
 * 市/区 ending to town names).
 */
public class AreaUtils {

    public static class Districts {
        private final String name;

        Districts(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    private final Context context;

    private AreaUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    public static AreaUtils getInstance(Context context) {
        return new AreaUtils(context);
    }

    /**
     * Tells the handler off the main thread: what 1 with the towns as obj, or what 2 when the
     * county has none.
     */
    public void getDistricts(String areaName, Handler handler) {
        new Thread(() -> {
            List<Districts> towns = new ArrayList<>();
            try (InputStream in = context.getAssets().open("areas.json")) {
                byte[] bytes = new byte[in.available()];
                int read = in.read(bytes);
                Map<String, List<String>> areas = GsonUtil.fromJson(new String(bytes, 0, read, StandardCharsets.UTF_8),
                        new TypeToken<Map<String, List<String>>>() {
                        }.getType());
                List<String> names = areas.get(areaName);
                if (names != null) for (String name : names) towns.add(new Districts(name));
            } catch (IOException e) {
                LogUtil.print("area list not read: " + e);
            }
            Message msg = handler.obtainMessage(towns.isEmpty() ? 2 : 1, towns);
            handler.sendMessage(msg);
        }).start();
    }
}
