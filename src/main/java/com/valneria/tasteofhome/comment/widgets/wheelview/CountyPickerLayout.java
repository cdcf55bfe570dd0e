/*
 * Builds three equal NumberPicker columns and fills them from a JSON asset that Gson parses into
 * provinces holding City and County beans. getAreaInfo must run before the wheels show anything:
 * it loads the data, stores each city's county names with setCountyList and selects index 0 on
 * every wheel. A change on the province wheel resets the city and county wheels to their first
 * entries, and a change on the city wheel refills only the county wheel. The getters read the name
 * displayed at each wheel's current value.
 */
package com.valneria.tasteofhome.comment.widgets.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.comment.bean.City;
import com.valneria.tasteofhome.comment.bean.County;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Three wheels side by side: province, city and county, read from the asset area.json
 * ([{n: province, s: [City {n, s: [County {n}]}]}]). Turning a wheel refills the wheels to its
 * right. A city without counties shows R.string._empty in the county wheel.
 */
public class CountyPickerLayout extends LinearLayout {

    private static final String AREA_ASSET = "area.json";

    private NumberPicker provincePicker;
    private NumberPicker cityPicker;
    private NumberPicker countyPicker;
    /**
     * Empty until getAreaInfo runs; the listeners index into it by wheel value.
     */
    private List<Province> provinces = new ArrayList<>();

    public CountyPickerLayout(Context context) {
        this(context, null);
    }

    public CountyPickerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        provincePicker = addPicker();
        cityPicker = addPicker();
        countyPicker = addPicker();
        provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                showCities(newVal);
            }
        });
        cityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // The province wheel's current value picks the province, and the new city index
                // reads from that province's city list.
                showCounties(provinces.get(provincePicker.getValue()).s.get(newVal));
            }
        });
    }

    private NumberPicker addPicker() {
        NumberPicker picker = new NumberPicker(getContext());
        // Blocks focus to the picker's inner text field, so values are chosen by scrolling, not
        // typing.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // Width 0 with weight 1 gives each wheel a third of the row.
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    /**
     * Loads the area data and shows the first province, its first city and that city's first
     * county.
     */
    public void getAreaInfo() {
        try {
            InputStream in = getContext().getAssets().open(AREA_ASSET);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // Copies the asset in 4 KB chunks; read returns -1 at the end.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            in.close();
            // The TypeToken carries the generic List<Province> type, which Gson needs to build
            // Province objects rather than maps.
            provinces = new Gson().fromJson(out.toString("UTF-8"), new TypeToken<List<Province>>() {
            }.getType());
        } catch (IOException e) {
            e.printStackTrace();
            // An unreadable asset leaves an empty list, so the names check below returns with the
            // wheels unfilled.
            provinces = new ArrayList<>();
        }
        List<String> names = new ArrayList<>();
        for (Province province : provinces) {
            names.add(province.n);
            for (City city : province.s) {
                List<String> counties = new ArrayList<>();
                // A city whose JSON has no s array gets an empty county list, which showCounties
                // turns into the placeholder.
                if (city.getS() != null) {
                    for (County county : city.getS()) {
                        counties.add(county.getN());
                    }
                }
                city.setCountyList(counties);
            }
        }
        if (names.isEmpty()) {
            return;
        }
        setValues(provincePicker, names);
        showCities(0);
    }

    private void showCities(int provinceIndex) {
        List<String> names = new ArrayList<>();
        for (City city : provinces.get(provinceIndex).s) {
            names.add(city.getN());
        }
        setValues(cityPicker, names);
        showCounties(provinces.get(provinceIndex).s.get(0));
    }

    private void showCounties(City city) {
        List<String> names = new ArrayList<>(city.getCountyList());
        // A one-entry placeholder keeps the wheel's range valid, since setValues would otherwise
        // set a maximum of -1.
        if (names.isEmpty()) {
            names.add(getContext().getString(R.string._empty));
        }
        setValues(countyPicker, names);
    }

    private static void setValues(NumberPicker picker, List<String> values) {
        // The old names must go before the range shrinks, or the picker rejects the range.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        // Values 0 to size - 1 index the displayed names; three names give the range 0..2.
        picker.setMaxValue(values.size() - 1);
        picker.setDisplayedValues(values.toArray(new String[values.size()]));
        picker.setValue(0);
        picker.setWrapSelectorWheel(false);
    }

    public String getProvince() {
        return selected(provincePicker);
    }

    public String getCity() {
        return selected(cityPicker);
    }

    /**
     * The chosen county, or R.string._empty when the city has none.
     */
    public String getCounty() {
        return selected(countyPicker);
    }

    private static String selected(NumberPicker picker) {
        String[] values = picker.getDisplayedValues();
        // Before any values are set there are no names, and the empty string is returned.
        return values == null ? "" : values[picker.getValue()];
    }

    private static class Province {
        String n;
        List<City> s;
    }
}
