/*
 * Application that starts SlService when the process starts and stores a list of string ids as
 * JSON in AppPrefs.
 */
package com.telrara.screenlocker;

import android.app.Application;

import com.telrara.screenlocker.lock.SlService;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppPrefs;
import unnamed.OrderedItem;
import unnamed.StringListTypeToken;

public class AslApplication extends Application {
    public List<OrderedItem> items = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // super.onCreate runs first, then SlService.start is given this Application.
        SlService.start(this);
    }

    public void saveList(List<String> ids) {
        String json = new Gson().toJson(ids);
        AppPrefs.putListJson(getApplicationContext(), json);
    }

    public List<String> loadList() {
        String json = AppPrefs.getListJson(getApplicationContext());
        // Gson needs the generic list type here, which StringListTypeToken supplies.
        return new Gson().fromJson(json, new StringListTypeToken(this).getType());
    }
}
