/*
 * Builds a bottom-sheet picker whose three NumberPickers read one path through a tree of entries
 * parsed from JSON text in onCreate: the province wheel indexes the top list, the city wheel that
 * province's children, the area wheel that city's children. Every label is worked out from the
 * wheels' current values when asked for, so changes, confirm and the listener all see the same
 * path. Turning a wheel refills those to its right and sends onCityChange; confirming closes the
 * sheet and sends onCityConfirm.
 */
package com.dralero.goddess.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.lxj.xpopupext.listener.CityPickerListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A bottom sheet with up to three wheels: province, city and area. It is built from the
 * {@code data.cities} text of GET_CITY_DATA, a JSON array shaped
 * {@code [{"name":"省","cities":[{"name":"市","areas":[{"name":"区"}]}]}]}.
 * Turning a wheel refills the wheels to its right. The city and area wheels can be left out;
 * a level that is left out (or has no entries) is reported as "".
 */
public class MyCityPickerPopup extends BottomPopupView {
    /**
     * Kept until onCreate, where parse reads it; MyTypePickerPopup overrides parse to read its own
     * shape from the same text.
     */
    private final String json;
    private final boolean showCity;
    private final boolean showArea;
    private CityPickerListener cityPickerListener;

    /**
     * Starts empty, so a parse that throws in onCreate leaves every wheel with one blank entry
     * instead of failing.
     */
    private List<Node> provinces = new ArrayList<>();
    private NumberPicker provincePicker;
    private NumberPicker cityPicker;
    private NumberPicker areaPicker;

    public MyCityPickerPopup(Context context, String json) {
        this(context, json, true, true);
    }

    public MyCityPickerPopup(Context context, String json, boolean showCity, boolean showArea) {
        super(context);
        this.json = json;
        this.showCity = showCity;
        this.showArea = showArea;
    }

    public MyCityPickerPopup setCityPickerListener(CityPickerListener cityPickerListener) {
        this.cityPickerListener = cityPickerListener;
        return this;
    }

    /** One entry of a wheel and the entries of the next wheel under it. */
    protected static class Node {
        final String label;
        final List<Node> children = new ArrayList<>();

        Node(String label) {
            this.label = label;
        }
    }

    /** Turns the JSON text into the tree of wheel entries; no text yet gives no entries. */
    protected List<Node> parse(String json) throws JSONException {
        List<Node> result = new ArrayList<>();
        // A null text gives no provinces; malformed text, or an entry without a name, throws
        // JSONException, which onCreate catches.
        if (json == null) {
            return result;
        }
        JSONArray provinceArray = new JSONArray(json);
        for (int i = 0; i < provinceArray.length(); i++) {
            JSONObject province = provinceArray.getJSONObject(i);
            Node provinceNode = new Node(province.getString("name"));
            JSONArray cityArray = province.optJSONArray("cities");
            // optJSONArray returns null when cities is missing or not an array, and the null check
            // in the loop condition then skips that level.
            for (int j = 0; cityArray != null && j < cityArray.length(); j++) {
                JSONObject city = cityArray.getJSONObject(j);
                Node cityNode = new Node(city.getString("name"));
                JSONArray areaArray = city.optJSONArray("areas");
                for (int k = 0; areaArray != null && k < areaArray.length(); k++) {
                    cityNode.children.add(new Node(areaArray.getJSONObject(k).getString("name")));
                }
                provinceNode.children.add(cityNode);
            }
            result.add(provinceNode);
        }
        return result;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        try {
            provinces = parse(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Context context = getContext();
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = headerButton("取消", Color.GRAY);
        cancel.setOnClickListener(v -> dismiss());
        TextView confirm = headerButton("确定", Color.parseColor("#FF4081"));
        confirm.setOnClickListener(v -> {
            dismiss();
            if (cityPickerListener != null) {
                cityPickerListener.onCityConfirm(provinceLabel(), cityLabel(), areaLabel(), this);
            }
        });
        header.addView(cancel, new LinearLayout.LayoutParams(0, dp(48), 1));
        header.addView(confirm, new LinearLayout.LayoutParams(0, dp(48), 1));
        box.addView(header);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        // Added in this order, the wheels sit left to right as province, city and area; a GONE
        // wheel takes no width, so the shown ones share the row equally.
        provincePicker = wheel(wheels);
        cityPicker = wheel(wheels);
        areaPicker = wheel(wheels);
        cityPicker.setVisibility(showCity ? View.VISIBLE : View.GONE);
        areaPicker.setVisibility(showArea ? View.VISIBLE : View.GONE);
        box.addView(wheels, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The first fill turns every wheel to index 0, so before any touch the path is the first
        // province, its first city and that city's first area.
        fill(provincePicker, provinces);
        fillCities();
        // These listeners run when the user turns a wheel; NumberPicker.setValue in code does not
        // call them.
        provincePicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            fillCities();
            notifyChange();
        });
        cityPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            fillAreas();
            notifyChange();
        });
        areaPicker.setOnValueChangedListener((picker, oldVal, newVal) -> notifyChange());

        addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private void fillCities() {
        // Refilling the city wheel also turns it back to 0, so the area wheel must then follow the
        // new first city, hence fillAreas.
        fill(cityPicker, children(selected(provincePicker, provinces)));
        fillAreas();
    }

    private void fillAreas() {
        fill(areaPicker, children(selected(cityPicker, children(selected(provincePicker, provinces)))));
    }

    private void notifyChange() {
        if (cityPickerListener != null) {
            cityPickerListener.onCityChange(provinceLabel(), cityLabel(), areaLabel());
        }
    }

    private String provinceLabel() {
        return label(selected(provincePicker, provinces));
    }

    private String cityLabel() {
        if (!showCity) {
            return "";
        }
        return label(selected(cityPicker, children(selected(provincePicker, provinces))));
    }

    private String areaLabel() {
        if (!showArea) {
            return "";
        }
        // The area path goes through the city wheel even when it is hidden, so with showCity false
        // the areas come from the province's first city.
        Node city = selected(cityPicker, children(selected(provincePicker, provinces)));
        return label(selected(areaPicker, children(city)));
    }

    private static Node selected(NumberPicker picker, List<Node> nodes) {
        // An empty level still has one blank entry at index 0; 0 < 0 is false, so this returns
        // null, and children and label turn that into an empty list and "".
        int index = picker.getValue();
        return index < nodes.size() ? nodes.get(index) : null;
    }

    private static List<Node> children(Node node) {
        return node == null ? new ArrayList<>() : node.children;
    }

    private static String label(Node node) {
        return node == null ? "" : node.label;
    }

    /** Puts the entries on the wheel and turns it to the first one; an empty list shows a blank. */
    private static void fill(NumberPicker picker, List<Node> nodes) {
        // At least one slot, since a NumberPicker needs a range of one or more values: with no
        // nodes the single slot keeps the blank, with three nodes the labels are [a, b, c] and the
        // range 0 to 2.
        String[] labels = new String[Math.max(1, nodes.size())];
        labels[0] = "";
        for (int i = 0; i < nodes.size(); i++) {
            labels[i] = nodes.get(i).label;
        }
        // Clearing the old labels first lets the range change without the picker holding a labels
        // array whose length no longer matches it.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(labels.length - 1);
        picker.setDisplayedValues(labels);
        // Turning back to 0 is what makes a refill restart the wheels to its right at their first
        // entry.
        picker.setValue(0);
    }

    private NumberPicker wheel(LinearLayout parent) {
        NumberPicker picker = new NumberPicker(getContext());
        // Blocking descendant focus keeps the wheel's inner text field from taking focus and
        // opening the keyboard, so values change only by turning.
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
        parent.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private TextView headerButton(String text, int color) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(16);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private int dp(float value) {
        return XPopupUtils.dp2px(getContext(), value);
    }
}
